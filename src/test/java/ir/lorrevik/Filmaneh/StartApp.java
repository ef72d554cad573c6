package ir.lorrevik.Filmaneh;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start, not a test (surefire runs it only by name): Robolectric, the app's host here,
 * starts the launcher against stubs/'s server, and this prints what the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp extends AppTest {

	@Test
	public void run() {
		start();
		System.out.println("Filmaneh's screen (toolbar, list, drawer):");
		for (String text : texts(home.getWindow().getDecorView()))
			System.out.println("  " + text);
	}
}
