/*
 * Shows the activity_scan_show layout, and a tap on its boost button starts SplashActivity from
 * the numberlock package. This activity is not finished, so going back from the splash screen
 * returns here.
 */
package com.renradex.totalsecurity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renradex.totalsecurity.numberlock.SplashActivity;

public class ScanShow extends Activity {

    Button donBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_show);
        donBtn=(Button)findViewById(R.id.boost);

        donBtn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(ScanShow.this, SplashActivity.class);
                startActivity(intent);
            }
        });

    }

}
