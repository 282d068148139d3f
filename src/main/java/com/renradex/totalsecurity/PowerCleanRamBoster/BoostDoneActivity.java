/*
 * Plays a short boost sequence and then returns to the main screen. A click on boost fades the
 * button out; onAnimationEnd then shows the rocket and runs its frame animation, and the end of
 * that animation starts topDown. When topDown ends, the screen shows the result with a figure from
 * setPercent and schedules a Timer that opens ViewPager_Activity after 4 s and closes this screen.
 * One listener serves all three loaded animations and tells them apart by identity, so each must
 * stay a separate instance.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.ViewPager_Activity;

import java.util.Timer;
import java.util.TimerTask;

public class BoostDoneActivity extends AppCompatActivity implements View.OnClickListener, Animation.AnimationListener {

    Button boost;
    ImageView rocket;

    Animation topDown, fade_out, fade_in;

    RelativeLayout main_bg, afterBoost;
    TextView afterBoostText;

    My_Prefs my_prefs;
    /**
     * Opens the main screen 4 s after the boost figure shows; cancelled, with its thread, when
     * this screen is destroyed.
     */
    Timer timer;

    /**
     * Figures shown on boosts after the first one, picked by an index kept in My_Prefs.
     */
    String[] boostPercent = {"8", "2", "4", "7", "1", "8", "11", "23", "5", "3", "16", "19", "23", "29", "20", "33", "21", "29", "28", "23", "13", "14", "23", "23", "23"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_boost_done);

        Animation animationFadeIn = AnimationUtils.loadAnimation(this, R.anim.tickfade);

        my_prefs = new My_Prefs(getApplicationContext());

        rocket = (ImageView) findViewById(R.id.rocket);

        boost = (Button) findViewById(R.id.boost);
        afterBoost = (RelativeLayout) findViewById(R.id.after_boost);
        // afterBoost fades in as soon as the screen opens, before any boost.
        afterBoost.startAnimation(animationFadeIn);
        afterBoostText = (TextView) findViewById(R.id.after_boost_text);

        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        // The text fades from 0 to 1, then back, with no end, starting 20 ms after it is attached.
        afterBoostText.startAnimation(anim);

        main_bg = (RelativeLayout) findViewById(R.id.main_bg);

        topDown = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_top);
        fade_out = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
        fade_in = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);


        boost.setOnClickListener(this);
        fade_out.setAnimationListener(this);
        fade_in.setAnimationListener(this);
        topDown.setAnimationListener(this);

        main_bg.setBackgroundResource(R.color.colorDarkLayout);

    }

    @Override
    public void onClick(View v) {

        if (v == boost) {
            boost.startAnimation(fade_out);
        }

    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // fade_out ends only after a boost click; the button is also made unclickable so the
        // sequence cannot restart.
        if (animation == fade_out) {
            boost.setVisibility(View.GONE);
            main_bg.setBackgroundResource(R.color.colorDarkLayout);
            boost.setClickable(false);
            rocket.setVisibility(View.VISIBLE);
            rocketanimation();


        }
        // topDown is started only from the end of the rocket's frame animation, so this branch
        // runs once per boost.
        if (animation == topDown) {
            rocket.setVisibility(View.GONE);

            afterBoost.setVisibility(View.VISIBLE);
            main_bg.setBackgroundResource(R.color.colorDarkLayout);
            afterBoostText.setVisibility(View.VISIBLE);
            setPercent();
            afterBoost.startAnimation(fade_in);
            afterBoostText.setAnimation(fade_in);

            // The task runs on the Timer's own thread, not on the UI thread.
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Intent mainScreen = new Intent(getApplicationContext(), ViewPager_Activity.class);
                    startActivity(mainScreen);
                    finish();

                }
            }, 4000);

        }

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is assigned only once topDown has ended, so it may still be null here.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The first call, while isFirstTime() is false, shows a fixed 43% and sets the flag. Each
     * later call shows boostPercent at the stored index and stores the next index, wrapping after
     * 15. For example, index 3 shows "Boosted 7 %" and stores 4, while index 15 shows "Boosted 33
     * %" and stores 0.
     */
    public void setPercent() {
        int arrayind;
        if (!my_prefs.isFirstTime()) {
            afterBoostText.setText("Boosted 43%");
            my_prefs.setFirstTime(true);
        } else {
            arrayind = my_prefs.getArrayIndex();
            afterBoostText.setText("Boosted " + boostPercent[arrayind] + " %");
            if (arrayind < 15)
                arrayind++;
            else
                arrayind = 0;
            my_prefs.setArrayIndex(arrayind);
        }

    }

    /**
     * Plays the frame animation as the rocket's background. When it finishes, onAnimationFinish
     * swaps in a still image and starts topDown, which hands control back to onAnimationEnd.
     */
    public void rocketanimation() {
        CustomAnimationDrawableNew cd = new CustomAnimationDrawableNew((AnimationDrawable) getResources().getDrawable(R.drawable.noddycashanimation)) {
            @Override
            void onAnimationFinish() {

                rocket.setBackgroundDrawable(getResources().getDrawable(R.mipmap.p7));
                rocket.startAnimation(topDown);

            }

        };
        rocket.setBackgroundDrawable(cd);
        cd.start();

    }

}
