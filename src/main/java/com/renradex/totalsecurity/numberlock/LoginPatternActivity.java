/*
 * Uses UnlockActivity's onCreate overload with a layout, a title and the key "isforgotpattern". It
 * then compares each pattern hash from PatternView with the value stored in myPrefs and calls
 * unlocked on a match.
 */
package com.renradex.totalsecurity.numberlock;

import android.os.Bundle;
import android.widget.Toast;

import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.packagelock.PatternView;

/**
 * Unlock screen of the pattern lock: the drawn pattern's SHA-1 is compared with the stored one.
 */
public class LoginPatternActivity extends UnlockActivity {
    PatternView patternView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This overload is called in place of super.onCreate, and the view lookup below needs the
        // layout passed here to be in place.
        onCreate(savedInstanceState, R.layout.activity_pattern, "Draw your pattern", "isforgotpattern");
        patternView = (PatternView) findViewById(R.id.pattern_view);
        patternView.setOnPatternListener(new PatternView.OnPatternListener() {
            @Override
            public void onPatternDrawn(String patternSha1) {
                // The pattern is cleared before the check, so a wrong try starts from a blank
                // grid.
                patternView.clearPattern();
                // A match calls unlocked. Otherwise a toast is shown and the user can draw again.
                if (patternSha1.equals(myPrefs.getPATTERNSHA1())) {
                    unlocked();
                } else {
                    Toast.makeText(LoginPatternActivity.this, "Wrong Pattern, please try again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
