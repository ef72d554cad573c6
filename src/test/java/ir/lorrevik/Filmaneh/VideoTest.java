/*
 * Tests playback from the video list. The stub server turns a tapped row's video id into an
 * address, which is then played, and an unknown id stops playback. In landscape the video fills
 * the window until back is pressed. assertFullScreen checks four signs of full screen together:
 * the toolbar is gone, the list is gone, FLAG_FULLSCREEN is set and the video's height is
 * MATCH_PARENT.
 */
package ir.lorrevik.Filmaneh;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.VideoView;

import ir.lorrevik.filmaneh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class VideoTest extends AppTest {

	private VideoView video() {
		// FragmentVideo is a platform fragment, so it is found through getFragmentManager; its
		// root view is the VideoView itself.
		return (VideoView) home.getFragmentManager().findFragmentById(R.id.video_fragment_container).getView();
	}

	/** Taps a row of the video list; a shown video leaves room for few rows on the screen. */
	private void chooseVideo(int position) {
		// The row view is passed as null; onListItemClick uses only the position.
		list().getListView().performItemClick(null, position, 0);
		idle();
	}

	private void assertFullScreen(boolean full) {
		// The expected visibility of the toolbar and list: GONE in full screen, VISIBLE otherwise.
		int shown = full ? View.GONE : View.VISIBLE;
		assertEquals(shown, home.findViewById(R.id.toolbar).getVisibility());
		assertEquals(shown, home.findViewById(R.id.fragment_container).getVisibility());
		assertEquals(full, (home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertEquals(full ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT,
				video().getLayoutParams().height);
	}

	@Test
	public void aChosenVideoPlaysTheAddressTheServerGives() {
		start();
		click("Cinema");
		chooseVideo(0);
		assertEquals(View.VISIBLE, video().getVisibility());
		// The stub answers with the video's Link from videos.json, which FragmentVideo trims and
		// plays.
		assertEquals("http://videos.example/v1.mp4", shadowOf(video()).getVideoURIString());
		assertEquals(ShadowVideoView.START, shadowOf(video()).getCurrentVideoState());
		chooseVideo(1);
		assertEquals("http://videos.example/v2.mp4", shadowOf(video()).getVideoURIString());

		// The stub answers an unknown id with a 404 and no body, so the read fails, setVideoId
		// receives null and stops playback.
		home.onVideoSelected("unknown");
		idle();
		assertEquals(ShadowVideoView.STOP, shadowOf(video()).getCurrentVideoState());
	}

	@Test
	public void landscapeShowsTheVideoAloneUntilBack() {
		start();
		click("Cinema");
		chooseVideo(0);
		// Applies the landscape configuration to the running ActivityHome through its controller.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange();
		assertFullScreen(true);
		// In full screen, back leaves full screen and keeps the video's screen.
		home.onBackPressed();
		idle();
		assertFullScreen(false);
	}
}
