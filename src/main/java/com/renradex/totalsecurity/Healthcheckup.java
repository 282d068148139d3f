package com.renradex.totalsecurity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * Screen with shortcuts to the system data usage and battery usage pages, plus a looping status
 * animation.
 */
public class Healthcheckup extends Activity implements
		android.view.View.OnClickListener {

	
	LinearLayout  datausages,batteryusage;
	AnimationDrawable frame;
	ImageView securedImages;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_healthcheckup);
		securedImages = (ImageView) findViewById(R.id.securedImage);
		datausages = (LinearLayout) findViewById(R.id.data_button);
		datausages.setOnClickListener(this);
		batteryusage = (LinearLayout) findViewById(R.id.bat_button);
		batteryusage.setOnClickListener(this);
		// The background must be set before getBackground below, which casts it to
		// AnimationDrawable; a resource of another drawable type would fail with
		// ClassCastException there.
		securedImages.setBackgroundResource(R.drawable.dangerouslist);

		// Get the background, which has been compiled to an
		// AnimationDrawable
		// object.
		frame = (AnimationDrawable) securedImages.getBackground();

		// Start the animation
		frame.start();
	}


	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.data_button:

			// Open the system data usage screen
			Intent data = new Intent(Intent.ACTION_MAIN);
			// Targets a Settings activity by explicit class name, so startActivity throws
			// ActivityNotFoundException on builds that lack that class; the user is then told so.
			data.setComponent(new ComponentName("com.android.settings",
					"com.android.settings.Settings$DataUsageSummaryActivity"));
			// NEW_TASK opens the settings screen in its own task rather than on top of this one.
			data.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			try {
				startActivity(data);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Data usage screen not available", Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.bat_button:
			// CHECK POWER USAGE BUTTON
			Intent intent_Battery = new Intent(
					"android.intent.action.POWER_USAGE_SUMMARY");
			startActivity(intent_Battery);

			break;
		

		}
	}
}
