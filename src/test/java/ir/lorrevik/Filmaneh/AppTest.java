/*
 * Base for the Robolectric tests. Before each test a fresh VideoServer is started and
 * Consts.ServerUrl is pointed at it, and the server is stopped after the test. start runs the
 * launcher, idles the main looper so the splash can open ActivityHome, and then builds that
 * activity from the captured intent. texts reads what the screen shows, and click taps a row or
 * button by its text; both work on the live view tree.
 */
package ir.lorrevik.Filmaneh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import ir.lorrevik.Filmaneh.activities.ActivityHome;
import ir.lorrevik.Filmaneh.activities.ActivitySplash;
import ir.lorrevik.Filmaneh.utils.Consts;
import ir.lorrevik.filmaneh.R;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import server.VideoServer;

/** Runs the app against stubs/'s server; each AsyncTask's background part runs when it is started. */
public abstract class AppTest {

	protected VideoServer server;
	protected ActivityController<ActivityHome> controller;
	protected ActivityHome home;

	@Before
	public void startServer() throws Exception {
		server = new VideoServer();
		// Set before any activity starts, so the launcher's requests reach this test's server.
		Consts.ServerUrl = server.url();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Starts the launcher as Android does and then the ActivityHome that it opens. */
	protected ActivityHome start() {
		// setup drives create, start and resume; idle then runs the work posted to the main
		// looper, including the onPostExecute that starts ActivityHome.
		ActivitySplash splash = Robolectric.buildActivity(ActivitySplash.class).setup().get();
		idle();
		// Robolectric records started activities instead of launching them, so the next one is
		// read from the shadow and built by hand with the same intent.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(ActivityHome.class.getName(), next.getComponent().getClassName());
		// controller is kept so tests can drive lifecycle events such as configurationChange.
		controller = Robolectric.buildActivity(ActivityHome.class, next).setup();
		idle();
		return home = controller.get();
	}

	/** The list pane's fragment. */
	protected ListFragment list() {
		return (ListFragment) home.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
	}

	protected Toolbar toolbar() {
		return home.findViewById(R.id.toolbar);
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts of the text views under view that are not gone. */
	protected static List<String> texts(View view) {
		List<String> texts = new ArrayList<>();
		// A GONE view hides its whole subtree, so its children are skipped too.
		if (view.getVisibility() == View.GONE)
			return texts;
		if (view instanceof TextView)
			texts.add(((TextView) view).getText().toString());
		// Recurses depth-first, so texts come out in view-tree order.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
		return texts;
	}

	/** Taps the list row or clickable view that shows text. */
	protected void click(String text) {
		ArrayList<View> found = new ArrayList<>();
		home.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		// Takes the first match; get(0) throws if no view shows the text.
		View view = found.get(0);
		// Climbs from the text view to the first ancestor that has a click listener or is a direct
		// child of an AdapterView, that is, a list row.
		while (!view.hasOnClickListeners() && !(view.getParent() instanceof AdapterView))
			view = (View) view.getParent();
		if (view.getParent() instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view.getParent();
			// A row is tapped through its AdapterView so the item listener receives the row's
			// position; the id argument is 0.
			list.performItemClick(view, list.getPositionForView(view), 0);
		} else
			view.performClick();
		idle();
	}
}
