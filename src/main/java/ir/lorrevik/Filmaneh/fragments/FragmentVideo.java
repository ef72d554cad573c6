/*
 * Uses a VideoView as the fragment's whole view. setVideoId makes that view visible, asks the
 * server for a playable address on a background thread, and then either plays the address or stops
 * playback if the request failed. HideVideoView and setVideoId call getView(), so onCreateView
 * must have run first. The two full-screen methods only set or clear FLAG_FULLSCREEN on the host
 * window.
 */
package ir.lorrevik.Filmaneh.fragments;

import android.app.Fragment;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.VideoView;

import ir.lorrevik.Filmaneh.utils.Consts;
import ir.lorrevik.Filmaneh.utils.IOClass;

/**
 * Plays the video whose id setVideoId gives, at the address that GetVideoLink answers.
 */
public class FragmentVideo extends Fragment {

	/**
	 * Mirrors the last value passed to HideVideoView; true means the view is GONE.
	 */
	public boolean HideStatus;
	private VideoView mVideoView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The VideoView is the root view, so getView() and mVideoView are the same object.
		mVideoView = new VideoView(getActivity());
		return mVideoView;
	}

	public void HideVideoView(Boolean hide) {
		HideStatus = hide;
		getView().setVisibility(hide ? View.GONE : View.VISIBLE);
	}

	public void setVideoId(final String ID) {
		HideVideoView(false);
		new AsyncTask<Void, Void, String>() {

			@Override
			protected String doInBackground(Void... params) {
				try {
					// trim drops whitespace around the address, such as a trailing newline, before
					// Uri.parse sees it.
					return IOClass.ReadUrl(Consts.GetVideoLink(ID)).trim();
				} catch (Exception e) {
					IOClass.appendLog(e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(String link) {
				// A failed request stops whatever was already playing instead of leaving the
				// previous video running.
				if (link == null) {
					mVideoView.stopPlayback();
					return;
				}
				mVideoView.setVideoURI(Uri.parse(link));
				mVideoView.start();
			}
		}.execute();
	}

	public void MakeVideoFullScreen() {
		getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	public void MakeVideoNonFullScreen() {
		getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
