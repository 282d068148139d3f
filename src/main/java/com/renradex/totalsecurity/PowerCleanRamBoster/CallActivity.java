package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.app.Activity;
import android.os.Bundle;

import com.renradex.totalsecurity.R;

/**
 * Last step of the dashboard's call chain: a plain screen.
 */
public class CallActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call);
	}
}
