package ir.lorrevik.Filmaneh.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class IOClass {

    public static void appendLog(Exception ex){
        // Exceptions passed here are dropped and nothing is written.
        return;
    }

    /**
     * Returns the body of the answer at url as UTF-8 text; an answer other than 2xx throws.
     */
    public static String ReadUrl(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; )
                body.write(buffer, 0, n);
            return body.toString("UTF-8");
        } finally {
            in.close();
        }
    }

}
