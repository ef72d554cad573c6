/*
 * Shows the fixed about screen from the activity_about layout; it keeps no state and reads
 * nothing.
 */
package ir.lorrevik.Filmaneh.activities;

import android.app.Activity;
import android.os.Bundle;

import ir.lorrevik.filmaneh.R;

public final class ActivityAbout extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
	}
}
