/*
 * Provides a quick-settings panel: toggle buttons switch Wi-Fi, Bluetooth, auto-rotate and the
 * silent ringer, tap-cycled buttons step the screen timeout and brightness, the flashlight uses
 * the camera's torch mode, and other buttons open system screens. Each toggle handler reads the
 * button's new checked state, applies it through the matching system service or setting, and
 * copies it into MyPrefs. One camera instance lives in mCamera, is shared by the preview and the
 * flashlight, and is released and reopened across pause, resume and destroy. The floating button
 * fans the children of both arc layouts out from its own position and pulls them back, and a tap
 * outside the menu closes the activity.
 */
package com.renradex.totalsecurity.circularpackage;

import static com.renradex.totalsecurity.circularpackage.AnimatorUtils.rotation;
import static com.renradex.totalsecurity.circularpackage.AnimatorUtils.translationX;
import static com.renradex.totalsecurity.circularpackage.AnimatorUtils.translationY;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.renradex.totalsecurity.MyPrefs;
import com.renradex.totalsecurity.R;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DemoLikePathActivity extends Activity implements View.OnClickListener {

	View fab;

	/**
	 * Read once in onCreate; decides which branch of flashlight() checks the supported flash
	 * modes.
	 */
	private boolean hasFlash;

	FrameLayout menu_layout;
	/**
	 * True when the system auto-rotate setting was 1 at creation.
	 */
	boolean isRotated;
	ToggleButton flashlight;
	WifiManager wifiManager;

	Camera.Parameters params;
	FrameLayout preview;
	Camera mCamera;
	CameraPreview mPreview;
	ToggleButton volume;
	ImageButton bright, sleep;
	AudioManager am;
	// Bluetooth manager
	BluetoothAdapter bluetoothAdapter;
	Toast toast = null;
	RelativeLayout root_layout;
	ToggleButton wifi, screenrotate, bluetooth;
	Button gps;
	Button recenttask;

	Context context;
	MyPrefs myPrefs;
	Button alarm;
	ConnectivityManager dataManager;

	ArcLayout arcLayout;
	ArcLayout arclayoutone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.like_a_path);

		myPrefs = new MyPrefs(getApplicationContext());

		// Get the reference to the Floating Action Button
		fab = findViewById(R.id.fab);
		// this device has the flash feature or not
		hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

		// Get the reference to the menu_layout that contains the buttons in the
		// first level
		menu_layout = (FrameLayout) findViewById(R.id.menu_layout);

		// checking auto rotate onoff

		int accelerometerRotation = Settings.System.getInt(getContentResolver(),
				Settings.System.ACCELEROMETER_ROTATION, 0);

		// Any value other than 1, including the default 0 used when the setting is absent, counts
		// as not rotating.
		isRotated = accelerometerRotation == 1 ? true : false;

		flashlight = (ToggleButton) findViewById(R.id.flashlight);
		preview = (FrameLayout) findViewById(R.id.preview);
		// May be null if the camera is busy or missing; flashlight() and onResume() retry the
		// open.
		mCamera = getCameraInstance();
		// Create our Preview view and set it as the content of our activity.
		mPreview = new CameraPreview(getApplicationContext(), mCamera);

		volume = (ToggleButton) findViewById(R.id.volume);
		bright = (ImageButton) findViewById(R.id.brightness);
		sleep = (ImageButton) findViewById(R.id.sleep);
		am = (AudioManager) getBaseContext().getSystemService(Context.AUDIO_SERVICE);
		volume.setChecked(myPrefs.isSound());
		alarm = (Button) findViewById(R.id.alarm);

		preview.addView(mPreview);

		// Get the reference to the root_layout
		root_layout = (RelativeLayout) findViewById(R.id.root_layout);
		// Set an OnClickListener to the menu_layout to hide the menu when the
		// outside of the menu item is touched.
		menu_layout.setOnClickListener(this);
		wifi = (ToggleButton) findViewById(R.id.wifi);
		screenrotate = (ToggleButton) findViewById(R.id.screenrotate);
		gps = (Button) findViewById(R.id.gps);
		if (isRotated) {
			screenrotate.setChecked(true);
			myPrefs.setAutorotate(true);
		}
		bluetooth = (ToggleButton) findViewById(R.id.bluetooth);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		// Overrides the line above with the stored preference, so with system rotation off but a
		// stored true the toggle still shows checked.
		screenrotate.setChecked(myPrefs.isAutorotate());

		// The initial checked states of Bluetooth and Wi-Fi follow the live system state, but only
		// a true state is written to MyPrefs here.
		if (bluetoothAdapter.isEnabled()) {
			bluetooth.setChecked(true);
			myPrefs.setBluetooth(true);
		}

		// Check Wi-Fi is enabled or not
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		if (wifiManager.isWifiEnabled()) {
			wifi.setChecked(true);
			myPrefs.setWifi(true);
		}

		root_layout.setOnClickListener(this);

		arcLayout = (ArcLayout) findViewById(R.id.arc_layout);
		arclayoutone = (ArcLayout) findViewById(R.id.arc_layoutone);

		int size = arcLayout.getChildCount();
		for (int i = 0; i < size; i++) {
			arcLayout.getChildAt(i);
		}
		int size1 = arclayoutone.getChildCount();
		for (int i = 0; i < size1; i++) {
			arclayoutone.getChildAt(i);
		}
		fab.setOnClickListener(this);
		recenttask = (Button) findViewById(R.id.recent);
		// Made visible only below Android M; otherwise the button keeps the visibility it has in
		// the layout.
		if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.M) {
			recenttask.setVisibility(View.VISIBLE);
		}

	}

	/*
	 * Opens the camera
	 */
	private Camera getCameraInstance() {
		// Returns null instead of throwing when the camera cannot be opened, so every caller must
		// check for null.
		Camera c = null;
		try {
			c = Camera.open(); // attempt to get a Camera instance
		} catch (Exception e) {
			// Camera is not available (in use or does not exist)
		}
		return c; // returns null if camera is unavailable
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			this.finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void wifiMethod(View v) {
		// The toggle has already flipped when this runs, so its checked state is the state the
		// user asked for.
		if (wifi.isChecked()) {
			wifiManager.setWifiEnabled(true);
			wifi.setChecked(true);
			myPrefs.setWifi(true);
		} else {
			wifiManager.setWifiEnabled(false);
			wifi.setChecked(false);
			myPrefs.setWifi(false);
		}

	}

	private void releaseCamera() {
		// Detaches the preview from surface events before the camera is released, then clears the
		// field so onResume and flashlight() know to reopen it.
		if (mCamera != null) {
			mPreview.getHolder().removeCallback(mPreview);
			mCamera.release(); // release the camera for other applications
			mCamera = null;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// With the torch off, other applications may have the camera while this screen is away.
		if (!flashlight.isChecked()) {
			releaseCamera();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reopens a camera released in onPause; a camera kept because the torch was on is reused
		// as is.
		if (mCamera == null) {
			mCamera = getCameraInstance();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		releaseCamera(); // release the camera when the activity is destroyed

	}

	/*
	 * Turns bluetooth on or off
	 */

	public void blueTooth(View v) {
		if (bluetooth.isChecked()) {
			// Acts only when the adapter state differs from the request, so MyPrefs is updated
			// only on an actual change.
			if (!bluetoothAdapter.isEnabled()) {
				bluetoothAdapter.enable();
				bluetooth.setChecked(true);
				myPrefs.setBluetooth(true);
			}
		} else {
			if (bluetoothAdapter.isEnabled()) {
				bluetoothAdapter.disable();
				bluetooth.setChecked(false);
				myPrefs.setBluetooth(false);
			}
		}

	}

	/*
	 * Auto Rotate or Portrait
	 */

	public void screenRotate(View v) {

		if (screenrotate.isChecked()) {
			// Writes the system auto-rotate setting directly: 1 lets the sensor rotate the screen,
			// 0 locks it.
			Settings.System.putInt(getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION, 1);
			screenrotate.setChecked(true);
			myPrefs.setAutorotate(true);
		} else {

			Settings.System.putInt(getContentResolver(),
					Settings.System.ACCELEROMETER_ROTATION, 0);
			screenrotate.setChecked(false);
			myPrefs.setAutorotate(false);
		}

	}

	/**
	 * Opens the location settings
	 * 
	 * @param v
	 */
	public void gpsOn(View v) {
		// Only opens the location settings screen; the user switches location there.
		Intent locationIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
		startActivity(locationIntent);

	}

	public void volumeUp(View v) {
		// Checked means silent: the checked toggle sets the ringer to silent and stores true in
		// the sound preference, unchecked restores the normal ringer.
		if (volume.isChecked()) {

			am.setRingerMode(AudioManager.RINGER_MODE_SILENT);
			volume.setChecked(true);
			myPrefs.setSound(true);
		} else {
			am.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
			volume.setChecked(false);
			myPrefs.setSound(false);
		}

	}

	public void flashlight(View v) {
		// Retries the camera if it was released or never opened; when it still cannot be had, the
		// toggle is reset to unchecked so it never shows a torch that is off.
		if (mCamera == null) {
			try {
				mCamera = Camera.open(); // attempt to get a Camera instance
			}
			catch (Exception e) {
				// Camera is not available (in use or does not exist)
			}
		}
		if (mCamera == null) {
			flashlight.setChecked(false);
			return;
		}
		params = mCamera.getParameters();
		// On a device reporting flash, torch mode is preferred and the plain on mode is the
		// fallback.
		if (flashlight.isChecked()) {
			if (hasFlash) {
				System.out.println("me in has flash");
				if (params != null) {
					List<String> supportedFlashModes = params.getSupportedFlashModes();
					System.out.println("me in params ");
					if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
						params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
					}
					else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
						params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
					}

				}

				// A device whose only mode is off gets a message and its parameters are left
				// unapplied.
				if (params.getSupportedFlashModes().size() == 1
						&& params.getSupportedFlashModes().contains(Camera.Parameters.FLASH_MODE_OFF)) {
					Toast.makeText(
							getApplicationContext(),
							"Device flash light doesn't support torch mode.",
							Toast.LENGTH_SHORT).show();
				}
				else {

					mCamera.setParameters(params);
					mCamera.startPreview();
				}
			}

			else {
				// Without the flash feature the supported modes are still checked, and a null list
				// means no flash at all.
				List<String> supportedFlashModes = params.getSupportedFlashModes();
				System.out.println("supportedFlashModes" + supportedFlashModes);
				if (supportedFlashModes != null) {
					if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)
							|| supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
						if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
							params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
						}
						else if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_ON)) {
							params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
						}
						// Starting the preview after setting torch or on mode is what lights the
						// flash.
						mCamera.setParameters(params);
						mCamera.startPreview();
					}
				}
				else {
					Toast.makeText(getApplicationContext(),
							"Your device doesn't support flash light.",
							Toast.LENGTH_SHORT).show();
					flashlight.setChecked(false);
				}

			}

		}
		else {

			// Turning off writes the off mode and stops the preview, but keeps the camera open
			// until onPause or onDestroy.
			params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			mCamera.setParameters(params);
			mCamera.stopPreview();
		}

	}

	public void alarm(View v) {

		// Opens the set-alarm screen of whichever app handles that action.
		Intent alarmIntent = new Intent(AlarmClock.ACTION_SET_ALARM);
		startActivity(alarmIntent);

	}

	/**
	 * Recent Task list
	 * 
	 * @param v
	 */
	public void recentTask(View v) {
		// Targets the system UI recents component directly; the new-task flag is set along with
		// excluding the launched screen from the recents list.
		Intent intent = new Intent("com.android.systemui.recent.action.TOGGLE_RECENTS");
		intent.setComponent(new ComponentName("com.android.systemui",
				"com.android.systemui.recent.RecentsActivity"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
		startActivity(intent);
	}

	/**
	 * Tap counter for the sleep button, cycling 1 to 6; it starts at 0 in each new activity and is
	 * not read back from the current system timeout.
	 */
	int countSleep = 0;
	public void sleep(View v) {
		// Tap n selects timeout index n minus 1 and its icon; after the sixth tap (30 minutes) the
		// counter returns to 0, so the seventh tap sets 15 seconds again.
		countSleep++;
		if (countSleep == 1) {

			setTimeout(0);// 15sec
			sleep.setImageResource(R.mipmap.sleep1);
			Toast.makeText(getApplicationContext(), "Sleep 15 sec", Toast.LENGTH_SHORT)
					.show();
		}
		else if (countSleep == 2) {
			setTimeout(1);// 30sec
			sleep.setImageResource(R.mipmap.sleep2);
			Toast.makeText(getApplicationContext(), "Sleep 30 sec", Toast.LENGTH_SHORT)
					.show();
		}
		else if (countSleep == 3) {
			setTimeout(2); // 1min
			sleep.setImageResource(R.mipmap.sleep4);
			Toast.makeText(getApplicationContext(), "Sleep 1 min", Toast.LENGTH_SHORT)
					.show();
		}
		else if (countSleep == 4) {
			setTimeout(3); // 2min
			sleep.setImageResource(R.mipmap.sleep5);
			Toast.makeText(getApplicationContext(), "Sleep 2 min", Toast.LENGTH_SHORT)
					.show();
		}
		else if (countSleep == 5) {
			setTimeout(4); // 10min
			sleep.setImageResource(R.mipmap.sleep);
			Toast.makeText(getApplicationContext(), "Sleep 10 min", Toast.LENGTH_SHORT)
					.show();
		}
		else if (countSleep == 6) {
			setTimeout(5); // 30min
			sleep.setImageResource(R.mipmap.sleep3);
			Toast.makeText(getApplicationContext(), "Sleep 30 min", Toast.LENGTH_SHORT)
					.show();
			countSleep = 0;
		}
	}

	/**
	 * Maps an index 0 to 5 to a timeout in milliseconds and writes it to the system setting; for
	 * example index 4 gives 600000 ms, which is 10 minutes, and any other index writes -1.
	 */
	private void setTimeout(int screenOffTimeout) {
		int milliseconds;
		switch (screenOffTimeout) {
		case 0:
			milliseconds = 15000;
			break;
		case 1:
			milliseconds = 30000;
			break;
		case 2:
			milliseconds = 60000;
			break;
		case 3:
			milliseconds = 120000;
			break;
		case 4:
			milliseconds = 600000;
			break;
		case 5:
			milliseconds = 1800000;
			break;
		default:
			milliseconds = -1;
			break;
		}

		Settings.System.putInt(getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT,
				milliseconds);
	}

	/*
	 * Settings Icon which opens the device settings
	 */

	public void settingIcon(View v) {
		Intent preference = new Intent(android.provider.Settings.ACTION_SETTINGS);
		// Launched with request code 0.
		startActivityForResult(preference, 0);

	}

	@Override
	public void onClick(View v) {

		// If clicked, then call the corresponding method
		if (v.getId() == R.id.fab) {
			onFabClick(v);
		}
		else {

			if (v.getId() == R.id.menu_layout) {

				finish();
			}
			if (v.getId() == R.id.root_layout) {

				finish();
			}
		}
	}

	/*
	 * onFabclick method that implements animation
	 */

	private void onFabClick(View v) {
		// Reads the selected state before flipping it, so an unselected button opens the menu and
		// the next click closes it.
		if (v.isSelected()) {
			hideMenu();
		}
		else {
			showMenu();
		}

		v.setSelected(!v.isSelected());
	}

	private void showMenu() {
		// The menu is made visible before the animation so the items can be seen flying out.
		menu_layout.setVisibility(View.VISIBLE);

		List<Animator> animList = new ArrayList<>();
		for (int i = 0, len = arcLayout.getChildCount(); i < len; i++) {
			animList.add(createShowItemAnimator(arcLayout.getChildAt(i)));

		}
		for (int i = 0, len = arclayoutone.getChildCount(); i < len; i++) {
			animList.add(createShowItemAnimator(arclayoutone.getChildAt(i)));

		}
		AnimatorSet animSet = new AnimatorSet();
		animSet.setDuration(400);
		animSet.setInterpolator(new OvershootInterpolator());
		// All items of both arc layouts animate together for 400 ms, with an overshoot at the end
		// of the fan-out.
		animSet.playTogether(animList);
		animSet.start();
	}

	private void hideMenu() {

		List<Animator> animList = new ArrayList<>();

		for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
			animList.add(createHideItemAnimator(arcLayout.getChildAt(i)));
		}
		for (int i = arclayoutone.getChildCount() - 1; i >= 0; i--) {
			animList.add(createHideItemAnimator(arclayoutone.getChildAt(i)));
		}
		AnimatorSet animSet = new AnimatorSet();
		animSet.setDuration(400);
		animSet.setInterpolator(new AnticipateInterpolator());
		animSet.playTogether(animList);

		animSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// Hidden only after the whole set ends, so the items stay visible while they fly
				// back.
				menu_layout.setVisibility(View.INVISIBLE);

			}
		});

		animSet.start();

	}

	private Animator createShowItemAnimator(View item) {
		// Measured before the translation below is set, since getX() includes translation; for
		// example fab x 500 and item x 300 give dx 200, so the item starts drawn at 500 and slides
		// to 300 while turning twice.
		float dx = fab.getX() - item.getX();
		float dy = fab.getY() - item.getY();

		item.setRotation(0f);
		item.setTranslationX(dx);
		item.setTranslationY(dy);

		return ObjectAnimator.ofPropertyValuesHolder(item, rotation(0f, 720f),
				translationX(dx, 0f), translationY(dy, 0f));
	}

	private Animator createHideItemAnimator(final View item) {
		float dx = fab.getX() - item.getX();
		float dy = fab.getY() - item.getY();

		// The reverse of the show animation: two turns back while moving from the resting spot
		// onto the button.
		Animator anim = ObjectAnimator.ofPropertyValuesHolder(item, rotation(720f, 0f),
				translationX(0f, dx), translationY(0f, dy));

		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);

				// Resets the translation once the item reaches the button, so the next
				// createShowItemAnimator measures dx from the item's resting position instead of
				// the button.
				item.setTranslationX(0f);
				item.setTranslationY(0f);
			}
		});
		return anim;
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	public void icon(View view) {

	}

	/**
	 * Tap counter for the brightness button, cycling 1 to 3 for off, medium and full.
	 */
	int counter = 0;

	public void brightnessControl(View view) {
		counter++;
		if (counter == 1) {
			setBrightnessTime(0);
			bright.setImageResource(R.mipmap.brightnessoff);

		}
		if (counter == 2) {
			setBrightnessTime(1);
			bright.setImageResource(R.mipmap.brightnessmedium);
		}
		if (counter == 3) {
			setBrightnessTime(2);
			bright.setImageResource(R.mipmap.brightnessfull);
			// Returning to 0 after full brightness makes the next tap start the cycle again at
			// off.
			counter = 0;
		}
	}

	private void setBrightnessTime(int brightValue) {
		int brightPercent;
		switch (brightValue) {
		case 0:
			brightPercent = 0;
			break;
		case 1:
			brightPercent = 50;
			break;
		case 2:
			brightPercent = 100;
			break;
		default:
			brightPercent = 100;
			break;
		}
		// Scales a percentage to the 0 to 255 range with integer division, so 50 percent gives 50
		// * 255 / 100 = 127 and 100 percent gives 255.
		Settings.System.putInt(
				getContentResolver(),
				Settings.System.SCREEN_BRIGHTNESS,
				brightPercent * 255 / 100); // the setting runs from 0 to 255
	}

	private ActivityManager mActivityManager = null;
	private Method mRemoveTask;
}
