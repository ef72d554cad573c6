package ir.lorrevik.Filmaneh.utils;

public class IOClass {

    public static void appendLog(Exception ex){
        // Exceptions passed here are dropped and nothing is written.
        return;
    }

}
