package com.renradex.totalsecurity;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opened from the policy dialog's link: shows the policy text (string privacy_policy).
 */
public class PrivacyPolicyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
    }
}
