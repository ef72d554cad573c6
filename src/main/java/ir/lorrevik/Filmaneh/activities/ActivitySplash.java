/*
 * Fetches the category and channel lists on a background thread and writes them to the database
 * only after both answers have parsed. It then opens the home screen on the main thread, whether
 * or not the fetch worked.
 */
package ir.lorrevik.Filmaneh.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import ir.lorrevik.Filmaneh.Model.Category;
import ir.lorrevik.Filmaneh.Model.Chanel;
import ir.lorrevik.Filmaneh.utils.Consts;
import ir.lorrevik.Filmaneh.utils.DbHelper;
import ir.lorrevik.Filmaneh.utils.IOClass;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The launcher: stores the server's categories and channels, then opens ActivityHome. When the
 * server can't be reached, ActivityHome shows what is already stored.
 */
public final class ActivitySplash extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Consts.AppActivity = this;
		new AsyncTask<Void, Void, Void>() {

			@Override
			protected Void doInBackground(Void... params) {
				// try-with-resources closes the DbHelper whether the fetch succeeds or throws.
				try (DbHelper db = new DbHelper()) {
					// Both answers are read and parsed before ClearCat, so a failed or malformed
					// fetch throws here and leaves the stored data as it was.
					JSONArray cats = new JSONObject(IOClass.ReadUrl(Consts.GetCatUrl())).getJSONArray(Consts.Items);
					JSONArray chanels = new JSONObject(IOClass.ReadUrl(Consts.GetChannels())).getJSONArray(Consts.Items);
					// Reached only after both parses succeed; an exception during the inserts is
					// logged and keeps the rows written before it.
					db.ClearCat();
					for (int i = 0; i < cats.length(); i++)
						db.InsertCategory(new Category(cats.getJSONObject(i)));
					for (int i = 0; i < chanels.length(); i++)
						db.InsertChannel(new Chanel(chanels.getJSONObject(i)));
				} catch (Exception e) {
					IOClass.appendLog(e);
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				// Runs after doInBackground on success or failure; finish removes the splash so
				// back does not return to it.
				startActivity(new Intent(ActivitySplash.this, ActivityHome.class));
				finish();
			}
		}.execute();
	}
}
