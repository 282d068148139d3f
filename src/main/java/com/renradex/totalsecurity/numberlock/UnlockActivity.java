package com.renradex.totalsecurity.numberlock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.renradex.totalsecurity.MyPrefs;
import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.SecurityActivity;
import com.renradex.totalsecurity.ViewPager_Activity;

/**
 * What the PIN and the pattern unlock screens share. Opened at start, a right entry opens
 * ViewPager_Activity; opened by AppsLockService (is_lock_app), it closes so the locked app shows,
 * and back goes home. "Forgot" asks the security question with the given extra.
 */
public abstract class UnlockActivity extends AppCompatActivity {
    TextView textHeader, forgot;
    boolean isLockApp;
    MyPrefs myPrefs;

    void onCreate(Bundle savedInstanceState, int layout, String header, final String forgotExtra) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
        myPrefs = new MyPrefs(getApplicationContext());
        isLockApp = getIntent().getBooleanExtra("is_lock_app", false);

        textHeader = (TextView) findViewById(R.id.txt_header);
        textHeader.setText(header);
        forgot = (TextView) findViewById(R.id.forgot);
        forgot.setVisibility(View.VISIBLE);
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent forgotIntent = new Intent(getApplicationContext(), SecurityActivity.class);
                forgotIntent.putExtra(forgotExtra, true);
                startActivity(forgotIntent);
            }
        });
    }

    void unlocked() {
        if (isLockApp) {
            // The locked app stays marked open, so the service neither locks it again nor
            // resets the flags while it is in front.
            myPrefs.setPasswordAccessOpen(false);
        } else {
            startActivity(new Intent(getApplicationContext(), ViewPager_Activity.class));
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (isLockApp) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
