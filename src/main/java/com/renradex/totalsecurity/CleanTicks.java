/*
 * Plays a fade animation on the tick image and, after 3.5 seconds, replaces itself with
 * ViewPager_Activity. The back image and the tick layout route their clicks to this activity's
 * onClick.
 */
package com.renradex.totalsecurity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Timer;
import java.util.TimerTask;

public class CleanTicks extends Activity implements View.OnClickListener {
    ImageView Backbtns, FadeTickImag;
    RelativeLayout TickClick;
    AnimationDrawable frame;
    Animation junk_fade_in;
    Timer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_ticks);

        // The tickfade animation starts as soon as the view is bound, so it plays during the
        // 3.5-second wait.
        Animation animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.tickfade);
        TickClick = (RelativeLayout) findViewById(R.id.after_boost_tick);
        Backbtns = (ImageView) findViewById(R.id.backbtns_tick);
        FadeTickImag = (ImageView) findViewById(R.id.tickanim);
        FadeTickImag.startAnimation(animationFadeIn);



        Backbtns.setOnClickListener(this);
        TickClick.setOnClickListener(this);

        // java.util.Timer runs the task on a background thread once 3500 ms have passed, unless
        // onDestroy has cancelled it.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Intent viewPagerIntent = new Intent(getApplicationContext(), ViewPager_Activity.class);
                // FLAG_ACTIVITY_NO_ANIMATION suppresses the window transition, and finish removes
                // this screen so back skips it.
                viewPagerIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(viewPagerIntent);
                finish();
            }
        }, 3500);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    @Override
    public void onClick(View view) {
        view.getId();

    }
}
