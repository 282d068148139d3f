package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.Formatter;
import android.widget.TextView;

import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.Tab1;
import com.renradex.totalsecurity.ViewPager_Activity;

/**
 * Clears the junk as Tab1 does (the app's cache and the background processes), shows how much
 * cache was removed, then returns to the main screen after 4 s as BoostDoneActivity does.
 */
public class ClearJunkActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_clear_junk);

		Long size = Tab1.deleteCache(this);
		Tab1.killAllBackgroundProcesses(this);
		System.gc();
		TextView cleared = (TextView) findViewById(R.id.junkCleared);
		cleared.setText(getString(R.string.junk_cleared,
				Formatter.formatFileSize(this, size == null ? 0 : size)));

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				// A screen left or rotated meanwhile opens nothing; its new instance posts again.
				if (isFinishing() || isChangingConfigurations()) return;
				startActivity(new Intent(getApplicationContext(), ViewPager_Activity.class));
				finish();
			}
		}, 4000);
	}
}
