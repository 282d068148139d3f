package com.renradex.totalsecurity.numberlock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.renradex.totalsecurity.AiweClass;
import com.renradex.totalsecurity.MyPrefs;
import com.renradex.totalsecurity.R;

/**
 * First-start choice of the lock type: the number lock goes on to AiweClass, the pattern lock to
 * PatternCreationActivity, and the choice is recorded in MyPrefs as SettingActivity does.
 */
public class Pattern_Chooser_Activity extends AppCompatActivity implements View.OnClickListener {
    Button numberlock, patternlock;
    MyPrefs myPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pattern_chooser);
        myPrefs = new MyPrefs(getApplicationContext());
        numberlock = (Button) findViewById(R.id.numberlock);
        patternlock = (Button) findViewById(R.id.patternlock);
        numberlock.setOnClickListener(this);
        patternlock.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean isNumber = v == numberlock;
        myPrefs.setIsnumberlock(isNumber);
        myPrefs.setChoosenum(isNumber);
        myPrefs.setChoosepattern(!isNumber);
        startActivity(new Intent(getApplicationContext(), isNumber ? AiweClass.class : PatternCreationActivity.class));
        finish();
    }
}
