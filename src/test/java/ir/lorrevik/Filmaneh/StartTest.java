/*
 * Tests what the launcher leaves behind. After startup the drawer shows the categories and the
 * list shows the first category's channels. The shared database helper is released after use, and
 * the stored data is still shown when a later start cannot reach the server. The home screen first
 * opens with the video pane gone.
 */
package ir.lorrevik.Filmaneh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.j256.ormlite.android.apptools.OpenHelperManager;

import ir.lorrevik.Filmaneh.Model.Database;
import ir.lorrevik.Filmaneh.utils.Consts;
import ir.lorrevik.filmaneh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

	@Test
	public void startStoresTheServersDataAndShowsItWhenTheServerIsGone() {
		start();
		List<String> drawer = texts(home.getWindow().getDecorView());
		assertTrue(drawer.containsAll(Arrays.asList("Films", "Series", "About")));
		assertFalse(drawer.contains("Cartoons"));
		assertEquals(Arrays.asList("Cinema", "Classics"), texts(home.findViewById(R.id.fragment_container)));
		// Each use released the shared database helper, so releasing it once more closes it.
		Database database = OpenHelperManager.getHelper(home, Database.class);
		OpenHelperManager.releaseHelper();
		assertFalse(database.isOpen());

		// With the server stopped, the second start's fetches fail and are only logged, so
		// ActivityHome shows the rows stored by the first start.
		server.stop();
		start();
		assertTrue(texts(home.getWindow().getDecorView()).containsAll(Arrays.asList("Films", "Series")));
		assertEquals(Arrays.asList("Cinema", "Classics"), texts(home.findViewById(R.id.fragment_container)));
		// Without the server a channel's videos can't load: the list stays empty.
		click("Cinema");
		assertEquals(0, list().getListAdapter().getCount());
	}

	@Test
	public void homeShowsTheFirstCategoryWithTheVideoHidden() {
		start();
		// Home opens on the channel list of the first category, Films.
		assertEquals(Consts.ChannelTitle, toolbar().getTitle());
		assertEquals("Films", toolbar().getSubtitle());
		// The video fragment is found through the platform FragmentManager, not the support one,
		// because FragmentVideo extends android.app.Fragment.
		assertEquals(View.GONE, home.getFragmentManager().findFragmentById(R.id.video_fragment_container).getView().getVisibility());
	}
}
