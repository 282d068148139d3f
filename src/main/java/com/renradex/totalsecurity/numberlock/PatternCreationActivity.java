/*
 * Runs a draw-then-confirm exchange with PatternView: the hash of the first stroke waits in
 * firstPattern, and the next stroke must give the same hash. On a match MyPrefs gets the hash, the
 * pattern choice is set and the number-lock flag cleared, and then the next screen opens and this
 * one finishes. On a mismatch a toast is shown and the exchange starts again from the first draw.
 * The two intent extras read in onCreate decide both the next screen and where back leads.
 */
package com.renradex.totalsecurity.numberlock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;
import android.widget.Toast;

import com.renradex.totalsecurity.MyPrefs;
import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.SecurityActivity;
import com.renradex.totalsecurity.ViewPager_Activity;
import com.renradex.totalsecurity.packagelock.PatternView;

/**
 * AiweClass's counterpart for the pattern lock: the pattern is drawn, then drawn again to confirm.
 * A match stores its SHA-1 and moves on to SecurityActivity on the first-time path, or to
 * ViewPager_Activity from settings (issetting) or after a forgotten pattern (isforgot).
 */
public class PatternCreationActivity extends AppCompatActivity {
    PatternView patternView;
    TextView textHeader;
    /**
     * Null while the first stroke is awaited; otherwise it holds that stroke's 40-character SHA-1
     * hex until a confirm matches it or a mismatch resets it.
     */
    String firstPattern;
    /**
     * Read once in onCreate; both false means the first-time setup path.
     */
    boolean isSetting, isForgot;
    MyPrefs myPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern);
        myPrefs = new MyPrefs(getApplicationContext());
        isSetting = getIntent().getBooleanExtra("issetting", false);
        isForgot = getIntent().getBooleanExtra("isforgot", false);

        textHeader = (TextView) findViewById(R.id.txt_header);
        textHeader.setText("Draw a pattern");
        patternView = (PatternView) findViewById(R.id.pattern_view);
        patternView.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPatternDrawn(String patternSha1) {
                // The grid is emptied as soon as a stroke is reported, so the dots of the first
                // stroke do not stay lit while the user confirms.
                patternView.clearPattern();
                if (firstPattern == null) {
                    firstPattern = patternSha1;
                    textHeader.setText("Confirm Pattern");
                } else if (firstPattern.equals(patternSha1)) {
                    myPrefs.setPATTERNSHA1(patternSha1);
                    myPrefs.setChoosepattern(true);
                    myPrefs.setIsnumberlock(false);
                    if (!isSetting && !isForgot) {
                        // Only the first-time path sets this; SplashActivity then skips the tour
                        // on later starts and, with the number lock off, opens
                        // LoginPatternActivity.
                        myPrefs.setIsfirst(true);
                        startActivity(new Intent(getApplicationContext(), SecurityActivity.class));
                    } else {
                        startActivity(new Intent(getApplicationContext(), ViewPager_Activity.class));
                    }
                    finish();
                } else {
                    Toast.makeText(PatternCreationActivity.this, "Pattern not matched,Please draw again", Toast.LENGTH_LONG).show();
                    // Resetting to null makes the next stroke count as a new first draw rather
                    // than another confirm attempt.
                    firstPattern = null;
                    textHeader.setText("Draw a pattern");
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // From settings or a forgotten pattern, back just returns to the caller; on the first-time
        // path it goes back to the lock-type chooser.
        if (isSetting || isForgot) {
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), Pattern_Chooser_Activity.class));
            finish();
        }
    }
}
