/*
 * Standalone screen with three buttons: one opens the Shortcut activity, one the Settings data
 * usage summary and one the battery usage summary, the same actions Tab3 offers.
 */
package com.renradex.totalsecurity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class devicehealt extends Activity implements View.OnClickListener {
    Button datausages;
    Button batteryusage;
    Button shortcuts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devicehealt);
        datausages = (Button) findViewById(R.id.data_button);
        datausages.setOnClickListener(this);
        batteryusage = (Button) findViewById(R.id.bat_button);
        batteryusage.setOnClickListener(this);
        shortcuts = (Button) findViewById(R.id.shot_btn);
        shortcuts.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shot_btn:
                Intent shortcutIntent = new Intent(this, Shortcut.class);
                startActivity(shortcutIntent);
                break;

            case R.id.data_button:
                Intent i = new Intent(Intent.ACTION_MAIN);
                // Explicit component in the Settings package. NEW_TASK with CLEAR_TOP starts it in
                // its own task, and a device without that activity makes startActivity throw
                // ActivityNotFoundException; the user is then told so.
                i.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Data usage screen not available", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.bat_button:
                // ACTION_POWER_USAGE_SUMMARY is a standard intent action, so the system picks
                // whichever app handles battery usage.
                Intent intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                startActivity(intentBatteryUsage);
                break;

            default:
                break;
        }
    }
}
