/*
 * Shows a long toast on creation saying whether external storage is mounted; only the mounted
 * state counts as available.
 */
package com.renradex.totalsecurity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

public class ExternalSdcardTest extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_external_sdcard_test);
		// Only MEDIA_MOUNTED, meaning readable and writable, passes; read-only, removed or
		// unmounted media all give the not-available toast.
		Boolean isSDPresent = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (!isSDPresent) {
			// if external storage is not available, display an alert

			Toast.makeText(getApplicationContext(),"External storage is not available!!! =)", Toast.LENGTH_LONG).show();

		} else {

			Toast.makeText(getApplicationContext(),"External storage is  available!!! =)", Toast.LENGTH_LONG).show();

		}
	}

}
