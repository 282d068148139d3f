/*
 * Adds one ImageView straight to the WindowManager as an overlay window in onCreate and removes it
 * in onDestroy, so the button lasts exactly as long as the service. Clicks start
 * DemoLikePathActivity from the service context.
 */
package com.renradex.totalsecurity.servicepackage;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.circularpackage.DemoLikePathActivity;

/**
 * While it runs, keeps a small button with the app's icon over other apps; a tap on it opens the
 * quick-settings panel. Stopping the service removes the button.
 */
public class FloatingShortcutService extends Service {

	WindowManager windowManager;
	ImageView floatingButton;

	@Override
	public IBinder onBind(Intent i) {
		// Returning null means clients cannot bind; the service only runs when started.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

		floatingButton = new ImageView(this);
		floatingButton.setImageResource(R.mipmap.ic_launcher);
		floatingButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent panel = new Intent(getApplicationContext(), DemoLikePathActivity.class);
				// Starting an activity from a context that is not an activity needs
				// FLAG_ACTIVITY_NEW_TASK.
				panel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(panel);
			}
		});

		// From API 26 on, app overlays must use TYPE_APPLICATION_OVERLAY; older versions take
		// TYPE_PHONE.
		int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
				: WindowManager.LayoutParams.TYPE_PHONE;
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		params.gravity = Gravity.TOP | Gravity.LEFT;
		// With TOP | LEFT gravity, y is measured down from the top edge, and x stays 0 at the left
		// edge.
		params.y = 100;
		windowManager.addView(floatingButton, params);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This pairs with addView in onCreate; without it the overlay would stay on screen after
		// the service stops.
		windowManager.removeView(floatingButton);
	}
}
