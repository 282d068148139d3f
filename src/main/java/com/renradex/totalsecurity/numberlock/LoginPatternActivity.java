package com.renradex.totalsecurity.numberlock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renradex.totalsecurity.MyPrefs;
import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.SecurityActivity;
import com.renradex.totalsecurity.ViewPager_Activity;
import com.renradex.totalsecurity.packagelock.PatternView;

/**
 * Unlock screen of the pattern lock: the drawn pattern's SHA-1 is compared with the stored one.
 * Opened at start, a right pattern opens ViewPager_Activity; opened by AppsLockService
 * (is_lock_app), it closes so the locked app shows, and back goes home.
 */
public class LoginPatternActivity extends AppCompatActivity {
    PatternView patternView;
    TextView textHeader, forgot;
    boolean isLockApp;
    MyPrefs myPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern);
        myPrefs = new MyPrefs(getApplicationContext());
        isLockApp = getIntent().getBooleanExtra("is_lock_app", false);

        textHeader = (TextView) findViewById(R.id.txt_header);
        textHeader.setText("Draw your pattern");
        forgot = (TextView) findViewById(R.id.forgot);
        forgot.setVisibility(View.VISIBLE);
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent forgotIntent = new Intent(getApplicationContext(), SecurityActivity.class);
                forgotIntent.putExtra("isforgotpattern", true);
                startActivity(forgotIntent);
            }
        });

        patternView = (PatternView) findViewById(R.id.pattern_view);
        patternView.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPatternDrawn(String patternSha1) {
                patternView.clearPattern();
                if (patternSha1.equals(myPrefs.getPATTERNSHA1())) {
                    if (isLockApp) {
                        // The locked app stays marked open, so the service neither locks it again
                        // nor resets the flags while it is in front.
                        myPrefs.setPasswordAccessOpen(false);
                    } else {
                        startActivity(new Intent(getApplicationContext(), ViewPager_Activity.class));
                    }
                    finish();
                } else {
                    Toast.makeText(LoginPatternActivity.this, "Wrong Pattern, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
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
