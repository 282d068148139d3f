/*
 * Splash-style screen shown for a fixed delay, after which it closes itself and opens CleanTicks.
 */
package com.renradex.totalsecurity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.Timer;
import java.util.TimerTask;

public class AnimatedCirclebar extends Activity {

    /**
     * Delay in milliseconds before the switch: 5000, i.e. five seconds.
     */
    long Delay = 5000;
    Timer RunSplash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); //will hide the title
        setContentView(R.layout.activity_animated_circlebar);

        // java.util.Timer runs the scheduled task on its own background thread, not on the UI
        // thread; onDestroy cancels it.
        RunSplash = new Timer();

        // Task to do when the timer ends
        TimerTask ShowSplash = new TimerTask() {
            @Override
            public void run() {
                // Close this screen
                finish();
                // Start CleanTicks
                Intent myIntent = new Intent(AnimatedCirclebar.this,
                        CleanTicks.class);
                startActivity(myIntent);

            }
        };

        // Start the timer
        RunSplash.schedule(ShowSplash, Delay);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RunSplash.cancel();
    }
    }
