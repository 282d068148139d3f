/*
 * Shows a completion tick screen for three seconds, then opens ViewPager_Activity and finishes
 * itself.
 */
package com.renradex.totalsecurity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class Arc_internalDoneTick extends Activity  {
    ImageView tickimage;
    RelativeLayout tickanimfade;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_arc_internal_done_tick);

        tickimage = (ImageView) findViewById(R.id.tickdoneGoActivity);
        tickanimfade = (RelativeLayout) findViewById(R.id.after_boost_tick);


        // The task runs on the Timer's background thread after 3000 ms, unless onDestroy has
        // cancelled it; the fade transition is requested just after the new activity starts.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent viewPagerIntent = new Intent(getApplicationContext(), ViewPager_Activity.class);
                startActivity(viewPagerIntent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            }
        }, 3000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }



}
