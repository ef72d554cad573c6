/*
 * Robolectric tests of moving around the home screen against the stub server: choosing a category,
 * paging through a channel's videos, going back from videos to channels and then out of the app,
 * and opening the about screen.
 */
package ir.lorrevik.Filmaneh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import ir.lorrevik.Filmaneh.activities.ActivityAbout;
import ir.lorrevik.Filmaneh.fragments.FragmentChannelList;
import ir.lorrevik.Filmaneh.utils.Consts;
import ir.lorrevik.filmaneh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest extends AppTest {

	@Test
	public void choosingACategoryShowsItsChannels() {
		start();
		click("Series");
		assertEquals("Series", toolbar().getSubtitle());
		// In the stub data Series holds only the Drama channel, so the list shows that single
		// title.
		assertEquals(Collections.singletonList("Drama"), texts(home.findViewById(R.id.fragment_container)));
	}

	@Test
	public void aChannelsVideosComeAPageAtATimeUntilTheLast() throws Exception {
		start();
		click("Cinema");
		assertEquals(Consts.VideosTitle, toolbar().getTitle());
		// Ten rows is one full page, and the stub has 12 Cinema videos, so page() sees 12 - 0 > 10
		// and adds NextPageToken "10".
		assertEquals(10, list().getListAdapter().getCount());
		assertTrue(texts(list().getListView()).containsAll(Arrays.asList("Film 1", "Part 1 of the cinema channel")));

		// Showing the last row makes first visible plus visible count reach the item count, so
		// onScroll loads from token 10; page() returns rows 10 and 11, and since 12 - 10 is not
		// above 10 it adds no further token.
		list().getListView().setSelection(9);
		idle();
		assertEquals(12, list().getListAdapter().getCount());
		// The last page had no NextPageToken: reaching the end again loads nothing more.
		list().getListView().setSelection(11);
		idle();
		assertEquals(12, list().getListAdapter().getCount());

		// Back returns to the channel list; Classics has no videos in the stub, so its list stays
		// empty.
		home.onBackPressed();
		idle();
		click("Classics");
		assertEquals(0, list().getListAdapter().getCount());
	}

	@Test
	public void backShowsTheCategorysChannelsThenLeaves() {
		start();
		click("Cinema");
		home.onBackPressed();
		idle();
		assertTrue(list() instanceof FragmentChannelList);
		assertEquals(Consts.ChannelTitle, toolbar().getTitle());
		assertEquals(Arrays.asList("Cinema", "Classics"), texts(home.findViewById(R.id.fragment_container)));
		// A second back, with no earlier screen left, finishes the activity.
		home.onBackPressed();
		assertTrue(home.isFinishing());
	}

	@Test
	public void theDrawersAboutItemAndTheMenuOpenAbout() {
		start();
		// The drawer item and the options menu item must each start ActivityAbout; each start is
		// read from the shadow in turn.
		click("About");
		assertEquals(ActivityAbout.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		shadowOf(home).clickMenuItem(R.id.menuAbout);
		Intent about = shadowOf(home).getNextStartedActivity();
		assertEquals(ActivityAbout.class.getName(), about.getComponent().getClassName());
		// Building the about activity from the captured intent checks that its layout really shows
		// the about_text string.
		ActivityAbout activity = Robolectric.buildActivity(ActivityAbout.class, about).setup().get();
		assertTrue(texts(activity.getWindow().getDecorView()).contains(activity.getString(R.string.about_text)));
	}
}
