/*
 * Reads the channels of one category from the database once, when the activity is created, and
 * shows their titles in mChanels' order. A row's position is therefore its index in mChanels, and
 * a tap passes that channel's id to the host activity.
 */
package ir.lorrevik.Filmaneh.fragments;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import ir.lorrevik.Filmaneh.Model.Chanel;
import ir.lorrevik.Filmaneh.utils.DbHelper;
import ir.lorrevik.Filmaneh.utils.IOClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the stored channels of the category whose id is under "video_type", by title.
 */
public class FragmentChannelList extends ListFragment {

	/**
	 * The host activity must implement this, because onListItemClick casts getActivity() to it.
	 */
	public interface OnChanelSelectedListener {
		void onChanelSelected(String ID);
	}

	/**
	 * Starts empty, so if the database read throws the list shows no rows.
	 */
	private List<Chanel> mChanels = new ArrayList<Chanel>();

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		try (DbHelper db = new DbHelper()) {
			mChanels = db.GetChanels(getArguments().getInt("video_type"));
		} catch (Exception e) {
			IOClass.appendLog(e);
		}
		// Built in mChanels' order, so row position matches the index used in onListItemClick.
		List<String> titles = new ArrayList<String>();
		for (Chanel chanel : mChanels)
			titles.add(chanel.getTite());
		setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, titles));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		((OnChanelSelectedListener) getActivity()).onChanelSelected(mChanels.get(position).getChanelId());
	}
}
