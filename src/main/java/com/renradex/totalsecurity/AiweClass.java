/*
 * Collects a four-digit numeric passcode twice, first to set it and then to confirm it, and saves
 * it through MyPrefs when both entries agree. The digit buttons feed onClick. onClick fills the
 * four indicator views left to right and, on the fourth digit, appends the entry to either
 * password or a local confirmation string. A mismatch clears the first entry and restarts. A match
 * stores the code and moves on to SecurityActivity or ViewPager_Activity, depending on the
 * issetting extra, which also decides what back does.
 */
package com.renradex.totalsecurity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renradex.totalsecurity.applock.LockedAppDataBase;
import com.renradex.totalsecurity.numberlock.Pattern_Chooser_Activity;

public class AiweClass extends AppCompatActivity implements View.OnClickListener {
    int[] tVIds = {R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4};
    private String[] pwd = new String[tVIds.length];
    /**
     * Ordered btn_0 to btn_9, so a button's index in this array is the digit it enters.
     */
    int[] bTIds = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6,
            R.id.btn_7, R.id.btn_8, R.id.btn_9};

    TextView[] textdigits = new TextView[4];
    Button[] btnNumbs = new Button[12];
    /**
     * Index of the last filled slot: -1 means no digit has been entered yet, and 3 means all four
     * slots are filled.
     */
    int count = -1;
    /**
     * Holds the first entry while the confirmation is typed; it is cleared only on a mismatch.
     */
    String password = "";
    /**
     * isConfrmPass is false while the first entry is typed and true during confirmation; isSetting
     * comes from the launching intent.
     */
    boolean isConfrmPass, isSetting = false;
    TextView textHeader;
    Typeface fnt;
    LockedAppDataBase database;
    MyPrefs myPrefs;
    Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_screen);

        database = new LockedAppDataBase(getApplicationContext());
        myPrefs = new MyPrefs(getApplicationContext());
        textHeader = (TextView) findViewById(R.id.txt_header);
        textHeader.setText("Please set password for first time");
        for (int i = 0; i < tVIds.length; i++) {
            textdigits[i] = (TextView) findViewById(tVIds[i]);
            pwd[i] = "";
        }
        for (int j = 0; j < bTIds.length; j++) {
            btnNumbs[j] = (Button) findViewById(bTIds[j]);
            btnNumbs[j].setOnClickListener(this);
        }

        fnt = Typeface.createFromAsset(getAssets(), "Handlee-Regular.ttf");
        textHeader.setTypeface(fnt, Typeface.NORMAL);

        extras = getIntent().getExtras();
        if (extras != null) {
            // Bundle.getBoolean returns false when the key is absent, so a launch without the
            // extra takes the first-time path.
            isSetting = extras.getBoolean("issetting");
        }

    }

    @Override
    public void onClick(View v) {
        // Finds the clicked button by reference; the matching index i is the pressed digit.
        for (int i = 0; i < bTIds.length; i++) {
            if (v == btnNumbs[i]) {
                if (i < 10 && count < 3) {
                    count++;
                    textdigits[count].setBackgroundResource(R.mipmap.afterpassword2);
                    pwd[count] = i + "";
                    if (count == 3) {
                        String confrmPassword = "";
                        // Concatenates slots 0 to 3 and resets each indicator; pressing 1, 9, 0, 4
                        // yields "1904".
                        for (int j = 0; j < textdigits.length; j++) {
                            if (isConfrmPass) {
                                confrmPassword += pwd[j];
                            } else {
                                password += pwd[j];
                            }
                            textdigits[j].setBackgroundResource(R.mipmap.beforepassword2);
                            // Runs four times, taking count from 3 back to -1 so the next entry
                            // starts at slot 0; old pwd values are overwritten rather than
                            // cleared.
                            count--;
                        }
                        if (isConfrmPass) {
                            if (confrmPassword.equals(password)) {
                                Log.v("Password match : ", "true");
                                // The code is saved before either branch, so both the first-time
                                // and settings paths persist it.
                                myPrefs.setNumpasscode(password);
                                // First-time setup also flags the number lock as active and marks
                                // the first run, then finishes so back does not return here.
                                if (!isSetting) {
                                    startActivity(new Intent(getApplicationContext(), SecurityActivity.class));
                                    myPrefs.setIsnumberlock(true);
                                    myPrefs.setIsfirst(true);
                                    finish();
                                } else {
                                    Intent intentView = new Intent(getApplicationContext(), ViewPager_Activity.class);
                                    startActivity(intentView);
                                    finish();
                                }

                            } else {
                                Log.v("Password match : ", "false");
                                Toast.makeText(this, "Password not matched,Please enter again", Toast.LENGTH_LONG).show();
                                // Drops the first entry, so both entries must be typed again.
                                password = "";
                                confrmPassword = "";
                            }
                            // Either way the header returns to first-entry mode; after a match the
                            // activity is already finishing.
                            textHeader.setText("Please set password for first time");
                            isConfrmPass = false;
                        } else {
                            textHeader.setText("Confirm Password");
                            isConfrmPass = true;
                        }

                    }

                } else if (i == 10) {
                    // Index 10 removes only the last entered digit and its indicator; index 11
                    // below clears every filled slot.
                    if (count > -1) {
                        textdigits[count].setBackgroundResource(R.mipmap.beforepassword2);
                        pwd[count] = "";
                        count--;
                    }

                } else if (i == 11) {
                    while (count > -1) {
                        textdigits[count].setBackgroundResource(R.mipmap.beforepassword2);
                        pwd[count] = "";
                        count--;
                    }
                }
            }

        }

    }

    @Override
    public void onBackPressed() {
        // From settings, back simply closes; during first setup it opens Pattern_Chooser_Activity
        // and closes this screen.
        if (isSetting) {
            finish();
        } else {
            Intent patternchose = new Intent(getApplicationContext(), Pattern_Chooser_Activity.class);
            startActivity(patternchose);
            finish();
        }

    }


}
