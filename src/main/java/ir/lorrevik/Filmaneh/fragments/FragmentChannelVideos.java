package ir.lorrevik.Filmaneh.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import ir.lorrevik.Filmaneh.Model.Video;
import ir.lorrevik.Filmaneh.utils.Consts;
import ir.lorrevik.Filmaneh.utils.IOClass;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the videos of the channel whose id is under "ChanelId", a page of Consts.MaxResult at a
 * time: reaching the end of the list loads the page of the last answer's NextPageToken, until an
 * answer has none.
 */
public class FragmentChannelVideos extends ListFragment implements AbsListView.OnScrollListener {

	public interface OnVideoSelectedListener {
		void onVideoSelected(String ID);
	}

	private final List<Video> mVideos = new ArrayList<Video>();
	private ArrayAdapter<Video> mAdapter;
	private String mNextPageToken;
	// Set while a page loads, and for good once an answer has no next page or fails.
	private boolean mLoading;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mAdapter = new ArrayAdapter<Video>(getActivity(), android.R.layout.simple_list_item_2, android.R.id.text1, mVideos) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View row = super.getView(position, convertView, parent);
				((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getTite());
				((TextView) row.findViewById(android.R.id.text2)).setText(getItem(position).getDescription());
				return row;
			}
		};
		setListAdapter(mAdapter);
		LoadPage();
		// Set after the first page is asked for, since setting it calls onScroll at once.
		getListView().setOnScrollListener(this);
	}

	private void LoadPage() {
		mLoading = true;
		final String url = Consts.GetVideoUrl(getArguments().getString("ChanelId"), mNextPageToken);
		new AsyncTask<Void, Void, JSONObject>() {

			@Override
			protected JSONObject doInBackground(Void... params) {
				try {
					return new JSONObject(IOClass.ReadUrl(url));
				} catch (Exception e) {
					IOClass.appendLog(e);
					return null;
				}
			}

			@Override
			protected void onPostExecute(JSONObject result) {
				if (result == null)
					return;
				JSONArray items = result.optJSONArray(Consts.Items);
				for (int i = 0; items != null && i < items.length(); i++)
					mVideos.add(new Video(items.optJSONObject(i)));
				mNextPageToken = result.optString(Consts.NextPageToken, null);
				mLoading = mNextPageToken == null;
				mAdapter.notifyDataSetChanged();
			}
		}.execute();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (!mLoading && firstVisibleItem + visibleItemCount >= totalItemCount)
			LoadPage();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		((OnVideoSelectedListener) getActivity()).onVideoSelected(mVideos.get(position).getVideoId());
	}
}
