package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renradex.totalsecurity.R;

/**
 * App manager hub: opens the app uninstaller, the apk cleaner or the thumbnail cleaner. Each of
 * them starts this screen again on back, so it finishes when it opens one.
 */
public class DeepCleaner extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_deep_cleaner);
		findViewById(R.id.uninstallApps).setOnClickListener(this);
		findViewById(R.id.apkFiles).setOnClickListener(this);
		findViewById(R.id.thumbnails).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Class<?> next;
		switch (v.getId()) {
		case R.id.uninstallApps:
			next = UninstallApps.class;
			break;
		case R.id.apkFiles:
			next = ApkActivity.class;
			break;
		default:
			next = ThumbNails.class;
			break;
		}
		startActivity(new Intent(this, next));
		finish();
	}
}
