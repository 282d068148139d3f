package com.renradex.totalsecurity.numberlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.renradex.totalsecurity.ActionSetApptourOne;
import com.renradex.totalsecurity.MyPrefs;
import com.renradex.totalsecurity.R;

/**
 * The launcher: shows the splash for a moment, then the app tour on the first start (no lock set
 * yet), or else the unlock screen of the chosen lock type, and finishes.
 */
public class SplashActivity extends Activity {

    static final int SPLASH_TIME = 1500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // A screen left or rotated meanwhile opens nothing; its new instance posts again.
                if (isFinishing() || isChangingConfigurations()) return;
                MyPrefs myPrefs = new MyPrefs(getApplicationContext());
                Class<?> next;
                if (!myPrefs.isfirst()) {
                    next = ActionSetApptourOne.class;
                } else if (myPrefs.isnumberlock()) {
                    next = LoginScreenActivity.class;
                } else {
                    next = LoginPatternActivity.class;
                }
                startActivity(new Intent(getApplicationContext(), next));
                finish();
            }
        }, SPLASH_TIME);
    }
}
