/*
 * Hosts the home screen: a navigation drawer built from the main categories read through DbHelper,
 * a list area that shows a category's channels or a channel's videos, and a video fragment.
 * Picking a drawer category, or pressing back while cat is set, puts a FragmentChannelList for
 * that category in the list container. Picking a channel swaps in FragmentChannelVideos, and
 * picking a video passes its id to FragmentVideo. Rotation switches the video between fullscreen
 * and normal size unless it is hidden, and back leaves fullscreen first.
 */
package ir.lorrevik.Filmaneh.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.mikepenz.materialdrawer.model.SecondaryDrawerItem;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import ir.lorrevik.Filmaneh.Model.Category;
import ir.lorrevik.Filmaneh.fragments.FragmentChannelList;
import ir.lorrevik.Filmaneh.fragments.FragmentChannelVideos;
import ir.lorrevik.Filmaneh.fragments.FragmentNewVideos;
import ir.lorrevik.Filmaneh.fragments.FragmentVideo;
import ir.lorrevik.Filmaneh.utils.Consts;
import ir.lorrevik.Filmaneh.utils.DbHelper;
import ir.lorrevik.filmaneh.R;

import java.util.List;

@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
public final class ActivityHome extends FragmentActivity implements
		FragmentChannelVideos.OnVideoSelectedListener,
		FragmentChannelList.OnChanelSelectedListener {

	private static final int LANDSCAPE_VIDEO_PADDING_DP = 5;
	/**
	 * Request code checked in onActivityResult, where any result carrying it recreates the
	 * activity.
	 */
	private static final int RECOVERY_DIALOG_REQUEST = 1;

	// The 2 Fragments
	private Fragment mFragment;
	/**
	 * Framework fragment in the video container. layout, HideVideoView and onVideoSelected look it
	 * up again by container id instead of reading this field.
	 */
	private android.app.Fragment mFragmentVideo;

	private Drawer mDrawer = null;

	/**
	 * Set by layout in landscape. onBackPressed checks it to restore the normal layout before
	 * doing anything else.
	 */
	private boolean isFullScreen = false;

	private Toolbar mToolbar;
	/**
	 * Drawer position of the last clicked item. updateTitleAndDrawer uses it as an index into
	 * mMainCategories.
	 */
	private int mSelectedDrawerItem = 0;
	private List<Category> mMainCategories;
	private FrameLayout frmLayoutList;

	private Fragment mPlayvideoFragment;

	/**
	 * Category whose channel list back returns to. onBackPressed clears it after reloading, so the
	 * next back runs the default handling.
	 */
	private Category cat;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home);

		frmLayoutList = findViewById(R.id.fragment_container);

		mToolbar = findViewById(R.id.toolbar);
		// initialize the main categories list
		try (DbHelper db = new DbHelper()) {
			mMainCategories = db.MainCategories();
		} catch (Exception e) {
		}
		// One drawer item per main category, identified by the category id so the click handler
		// can load the category again.
		PrimaryDrawerItem[] mPrimaryDrawerItem = new PrimaryDrawerItem[mMainCategories
				.size()];
		for (int i = 0; i < mMainCategories.size(); i++) {
			mPrimaryDrawerItem[i] = new PrimaryDrawerItem()
					.withName(mMainCategories.get(i).getTite())
					.withIdentifier(mMainCategories.get(i).getId())
					.withSelectable(false);
		}

		// The sticky About item gets the identifier mMainCategories.size(), so with 4 categories
		// its identifier is 4.
		mDrawer = new DrawerBuilder(this)
		// This Activity
				.withActivity(this)
				// Toolbar
				.withToolbar(mToolbar)
				// Drawer container
				.withRootView(R.id.drawer_container)
				// Hamburger animation
				.withActionBarDrawerToggleAnimated(true)
				// Enable saved instance
				.withSavedInstance(savedInstanceState)
				// Header
				.withHeader(R.layout.drawerheader)
				// Items
				.addDrawerItems(mPrimaryDrawerItem)
				.addStickyDrawerItems(
						new SecondaryDrawerItem().withName(getString(R.string.about)).withIdentifier(mMainCategories.size()).withSelectable(false)
				)
				.withOnDrawerItemClickListener(
						new Drawer.OnDrawerItemClickListener() {

							@Override
							public boolean onItemClick(View view, int position,
									IDrawerItem drawerItem) {
								// Loads the clicked item's category by its identifier. It then
								// shows that category's channel list, or opens the About screen
								// when the position is -1.
								if (drawerItem != null) {
									try {
										try (DbHelper db = new DbHelper()) {
											cat = db.GetCatById(drawerItem.getIdentifier());
										}

										// This stores the drawer position, which
										// updateTitleAndDrawer later uses as an index into
										// mMainCategories.
										mSelectedDrawerItem = position;
										// The steps run in the same order as at start-up: subtitle
										// and selection, title, hide the video, then replace the
										// list.
										if (drawerItem.getIdentifier() >= 0 && mSelectedDrawerItem != -1) {
											setToolbarAndSelectedDrawerItem(
													cat.getTite(),
													mSelectedDrawerItem);
											setToolbartitle(Consts.ChannelTitle);
											HideVideoView(true);
											FillListFragment(cat);
										}else if(mSelectedDrawerItem == -1){
											Intent aboutIntent = new Intent(getApplicationContext(), ActivityAbout.class);
											startActivity(aboutIntent);
											overridePendingTransition(R.anim.open_next, R.anim.close_main);
										}

									} catch (Exception e) {
									}
								}
								// Returning false lets the drawer library's own click handling
								// run.
								return false;
							}
						})
				// Saved instance (so that selected items can be carried over
				// orientation modes)
				.withSavedInstance(savedInstanceState)
				// Show on first launch
				.withShowDrawerOnFirstLaunch(true)
				// Build and return a Drawer
				.build();

		// Show the channels of the first category
		if (mMainCategories.size() > 0) {
			// Start-up shows the first category and stores it in cat, so the first back press
			// reloads this list instead of leaving the activity.
			cat = mMainCategories.get(0);
			setToolbarAndSelectedDrawerItem(mMainCategories.get(0).getTite(), 0);
			setToolbartitle(Consts.ChannelTitle);
			HideVideoView(true);
			FillListFragment(mMainCategories.get(0));
		}

		mFragmentVideo = getFragmentManager()
				.findFragmentById(R.id.video_fragment_container);

		// When the stack of Fragments is changed, check to see what was
		// selected and update the Activity's title and drawer to match
		getSupportFragmentManager().addOnBackStackChangedListener(
				new FragmentManager.OnBackStackChangedListener() {

					@Override
					public void onBackStackChanged() {
						// Reads whichever fragment now fills the list container and skips an empty
						// container.
						Fragment f = getSupportFragmentManager()
								.findFragmentById(R.id.fragment_container);

						if (f != null)
							updateTitleAndDrawer(f);
					}
				});
		// Position 0 is selected only on a fresh start. On recreation the drawer was given
		// savedInstanceState to restore its own selection.
		if (savedInstanceState == null) {
			mDrawer.setSelection(0, false);
		}
	}

	/**
	 * Replaces the list area with a FragmentChannelList, passing the category id under
	 * "video_type". The transaction is not added to the back stack.
	 */
	private void FillListFragment(Category cat) {

		Bundle bundle = new Bundle();
		bundle.putInt("video_type", cat.getId());
		mFragment = new FragmentChannelList();
		mFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, mFragment).commit();
	}

	/**
	 * Sets the toolbar subtitle and selects the given drawer item.
	 */
	private void setToolbarAndSelectedDrawerItem(String title,
			int selectedDrawerItem) {
		mToolbar.setSubtitle(title);
		mDrawer.setSelection(selectedDrawerItem, false);
	}

	private void setToolbartitle(String Title) {
		mToolbar.setTitle(Title);
	}

	/**
	 * Update Title and Drawer, see OnBackStackChangedListener
	 */
	private void updateTitleAndDrawer(Fragment fragment) {
		String fragClassName = fragment.getClass().getName();

		if (fragClassName.equals(FragmentNewVideos.class.getName())) {
			setToolbarAndSelectedDrawerItem(mMainCategories.get(0).getTite(), 0);

		} else if (fragClassName.equals(FragmentChannelVideos.class.getName())) {
			setToolbarAndSelectedDrawerItem(
					mMainCategories.get(mSelectedDrawerItem).getTite(),
					mSelectedDrawerItem);

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_home, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean rv;
		switch (item.getItemId()) {

		case R.id.menuAbout:
			Intent aboutIntent = new Intent(getApplicationContext(), ActivityAbout.class);
			startActivity(aboutIntent);
			overridePendingTransition(R.anim.open_next, R.anim.close_main);
			rv = true;
			break;
		default:
			rv = super.onOptionsItemSelected(item);
			break;
		}

		return rv;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Only the recovery request is handled, and its result code and data are ignored.
		if (requestCode == RECOVERY_DIALOG_REQUEST) {
			recreate();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		layout();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}

	/**
	 * Unless the video is hidden, shows it fullscreen in landscape and at normal size in portrait.
	 */
	private void layout() {
		// When the video fragment does not report HideStatus, landscape hides the toolbar and list
		// and stretches the video to match its parent. Portrait shows both and wraps the video to
		// its content. isFullScreen records the outcome.
		boolean isPortrait = getResources().getConfiguration().orientation
				== Configuration.ORIENTATION_PORTRAIT;
		FragmentVideo videoFragment = (FragmentVideo)getFragmentManager().findFragmentById(R.id.video_fragment_container);
		if(!videoFragment.HideStatus){
		if (!isPortrait) {
			mToolbar.setVisibility(View.GONE);
			frmLayoutList.setVisibility(View.GONE);
			videoFragment.MakeVideoFullScreen();
			setLayoutSize(videoFragment.getView(), ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			isFullScreen = true;
		} else {
			mToolbar.setVisibility(View.VISIBLE);
			frmLayoutList.setVisibility(View.VISIBLE);
			videoFragment.MakeVideoNonFullScreen();
				setLayoutSize(videoFragment.getView(), ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			isFullScreen = false;
		}
		
	}

	}
	
	/**
	 * Delegates to the FragmentVideo in the video container. It is called with true before each
	 * category list is shown.
	 */
	public void HideVideoView(Boolean hide){
		FragmentVideo videoFragment = (FragmentVideo)getFragmentManager().findFragmentById(R.id.video_fragment_container);
		videoFragment.HideVideoView(hide);
	}

	private int dpToPx(int dp) {
		// Rounds to the nearest pixel: 5 dp at density 1.5 gives 7.5 + 0.5 = 8.0, cast to 8 px.
		return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
	}

	/**
	 * A helper function to set the size of an android View at runtime.
	 * 
	 * @param view
	 *            - The view to which the width and height dimensions will be changed.
	 * @param width
	 *            - The new width of the View
	 * @param height
	 *            - The new height of the View
	 */
	private static void setLayoutSize(View view, int width, int height) {
		// Edits the view's existing layout params, so the view must already have them.
		// setLayoutParams then requests a new layout.
		ViewGroup.LayoutParams params = view.getLayoutParams();
		params.width = width;
		params.height = height;

		view.setLayoutParams(params);
	}

	@Override
	public void onBackPressed() {
		
		// Leaving fullscreen mirrors the portrait branch of layout. The same press still goes on
		// to the category step below.
		if (isFullScreen) {
			mToolbar.setVisibility(View.VISIBLE);
			frmLayoutList.setVisibility(View.VISIBLE);
			FragmentVideo videoFragment = (FragmentVideo)getFragmentManager().findFragmentById(R.id.video_fragment_container);
			videoFragment.MakeVideoNonFullScreen();
				setLayoutSize(videoFragment.getView(), ViewGroup.LayoutParams.WRAP_CONTENT,
						ViewGroup.LayoutParams.WRAP_CONTENT);
			isFullScreen = false;
		}
		// With a remembered category, back reloads its channel list and clears cat. Only when cat
		// is null does the activity's default back handling run.
		if(cat != null){
			setToolbarAndSelectedDrawerItem(cat.getTite(),
					mSelectedDrawerItem);
			setToolbartitle(Consts.ChannelTitle);
			HideVideoView(true);
			FillListFragment(cat);
			cat = null;
		}else
		super.onBackPressed();
	}

	@Override
	public void onChanelSelected(String ID) {
		// The channel id goes under "ChanelId". cat is left as it is, so if it is still set, back
		// from these videos returns to the channel list.
		Bundle bundle = new Bundle();
		bundle.putString("ChanelId", ID);
		setToolbartitle(Consts.VideosTitle);

		mFragment = new FragmentChannelVideos();
		mFragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, mFragment).commit();

	}

	@Override
	public void onVideoSelected(String ID) {
		// Hands the id to the attached FragmentVideo. The list fragment stays as it is.
		FragmentVideo videoFragment = (FragmentVideo)getFragmentManager().findFragmentById(R.id.video_fragment_container);
		videoFragment.setVideoId(ID);
		
	}

}
