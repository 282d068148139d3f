/*
 * A settings screen for switching between numeric and pattern lock, changing the security
 * question, or replaying the app tour. The radio pair starts checked from isnumberlock, and its
 * container radiocheck is hidden on each resume and shown only after a tap on changepass. Choosing
 * either lock type writes both lock flags, starts that type's setup screen with issetting set, and
 * finishes this one. A delayed task is posted 30 seconds after each resume and removed on pause.
 */
package com.renradex.totalsecurity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renradex.totalsecurity.numberlock.PatternCreationActivity;

public class SettingActivity extends ActionBarActivity implements View.OnClickListener {

    TextView changepass, changequestn, apptour;
    MyPrefs myPrefs;
    RadioButton pattern, numeric;
    RadioGroup selection_lock;
    LinearLayout radiocheck, myAdd;
    String deviceId;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_option_dialog);

        myPrefs = new MyPrefs(getApplicationContext());
        changepass = (TextView) findViewById(R.id.changepass);
        pattern = (RadioButton) findViewById(R.id.pattern);
        numeric = (RadioButton) findViewById(R.id.numeric);
        pattern.setOnClickListener(this);
        numeric.setOnClickListener(this);

        selection_lock = (RadioGroup) findViewById(R.id.selection_lock);
        radiocheck = (LinearLayout) findViewById(R.id.radiocheck);

        changequestn = (TextView) findViewById(R.id.changequestn);
        apptour = (TextView) findViewById(R.id.apptour);
        changequestn.setOnClickListener(this);
        changepass.setOnClickListener(this);
        apptour.setOnClickListener(this);

        // isnumberlock is false until set, so on first use the pattern button is the one checked.
        if (myPrefs.isnumberlock())
            numeric.setChecked(true);
        else
            pattern.setChecked(true);

    }

    private void adMobBannerAd() {
        myAdd = (LinearLayout) findViewById(R.id.myAdd);
    }


    @Override
    protected void onResume() {
        super.onResume();
        handler.postDelayed(mShowFullPageAdTask, 30 * 1000);
        // Hiding the options here rather than in onCreate collapses them every time the screen
        // comes back to the foreground, so changepass must be tapped again to reveal them.
        radiocheck.setVisibility(LinearLayout.GONE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(mShowFullPageAdTask);
    }

    private void adMobFullPageAd() {


    }


    private void requestNewInterstitial() {


    }

    Runnable mShowFullPageAdTask = new Runnable() {
        @Override
        public void run() {

            SettingActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changepass:
                radiocheck.setVisibility(RadioGroup.VISIBLE);
                break;
            case R.id.numeric:
                pattern.setChecked(false);
                numeric.setChecked(true);
                // Both flags are written in each branch, so after either choice exactly one of
                // isnumberlock and choosepattern is true.
                myPrefs.setIsnumberlock(true);
                myPrefs.setChoosepattern(false);
                // The extra issetting is set to true for the started activity to read.
                Intent numericIntent = new Intent(getApplicationContext(), AiweClass.class);
                numericIntent.putExtra("issetting", true);
                startActivity(numericIntent);
                // Finishing here means a later visit to settings builds a fresh screen, with the
                // radio pair checked again from the saved flag.
                finish();
                break;
            case R.id.pattern:
                pattern.setChecked(true);
                numeric.setChecked(false);
                myPrefs.setChoosepattern(true);
                myPrefs.setIsnumberlock(false);
                Intent patternIntent = new Intent(getApplicationContext(), PatternCreationActivity.class);
                patternIntent.putExtra("issetting", true);
                startActivity(patternIntent);
                finish();
                break;
            case R.id.changequestn:
                // No extras are added, so SecurityActivity saves a new answer instead of checking
                // the old one.
                Intent changeQuestn = new Intent(getApplicationContext(), SecurityActivity.class);
                startActivity(changeQuestn);
                finish();
                break;
            case R.id.apptour:
                Intent appTour = new Intent(getApplicationContext(), ActionSetApptourOne.class);
                // This key matches the one SecondApptourThree reads from its host activity's
                // intent; there, true makes its button close the host rather than open
                // Pattern_Chooser_Activity.
                appTour.putExtra("isSetApp",true);
                startActivity(appTour);
                finish();
                break;

            default:
                break;
        }

    }
}
