/*
 * Presents a timed scan animation followed by a result summary. setTimer posts a Runnable that
 * raises progress by one every 200 ms after a one-second start and pushes each value into the
 * CircleSegmentBar. The bar's listener swaps the path label and status texts at fixed progress
 * values, and on finish it calls setPercentnew and reveals the result layouts. Result counts come
 * from a first-run message and then from the boostPercent array, walked by an index kept in
 * My_Prefs. Tapping the blinking button or either result layout opens AnimatedCirclebar, which
 * leads on to CleanTicks and then ViewPager_Activity.
 */
package com.renradex.totalsecurity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renradex.totalsecurity.PowerCleanRamBoster.My_Prefs;
import com.natasa.progressviews.CircleSegmentBar;
import com.natasa.progressviews.utils.OnProgressViewListener;

public class AntivirusPages extends Activity  {

    ImageButton CleanBTnJunk;
    ImageView BackBtn_Clean,TickDone;

    TextView FileShow,Privecytext,textView,resolvebtnfinal,DeviceScaness;
    LinearLayout BackGroundColor;
     CircleSegmentBar circleSegmentBar;
    LinearLayout LayoutShow1,Resolvebtnfinals;
    RelativeLayout TickLAy;

    /**
     * mHandler is created on the main thread in onCreate, so mTimer also runs there.
     */
    private Handler mHandler;
    private Runnable mTimer;
    /**
     * Counter shared between setTimer's Runnable and the bar; it is only ever incremented.
     */
    protected int progress;
    TextView Percentagetext;
    My_Prefs my_prefs;

    /**
     * Counts shown one per completed scan after the first; setPercentnew reads them through the
     * stored index, which only reaches entries 0 to 15.
     */
    String [] boostPercent = new String[]{
            "1",
            "2",
            "4",
            "1",
            "1",
            "3",
            "1",
            "5",
            "2",
            "1",
            "1",
            "2",
            "2",
            "4",
            "2",
            "2",
            "1",
            "1",
            "2",
            "1"};



    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_pages);

        // My_Prefs holds the first-run flag and the rotating index, so the shown result carries
        // over between launches.
        my_prefs = new My_Prefs(getApplicationContext());



        FileShow = (TextView) findViewById(R.id.fileshow);
        Privecytext = (TextView) findViewById(R.id.privecytext);
        textView = (TextView) findViewById(R.id.textview);
        TickDone = (ImageView) findViewById(R.id.tickdone);
        BackGroundColor = (LinearLayout) findViewById(R.id.background_colors);

        CleanBTnJunk = (ImageButton) findViewById(R.id.cleanbtnjunk);
        BackBtn_Clean = (ImageView) findViewById(R.id.backbtn_clean);
        DeviceScaness = (TextView) findViewById(R.id.scaningDevice_id);



        LayoutShow1 = (LinearLayout) findViewById(R.id.layoutshow1);
        Resolvebtnfinals = (LinearLayout) findViewById(R.id.resolvebtnfinal);

        // Loaded separately for each layout, so each listener animates with its own Animation
        // instance.
        final Animation animTranslate1 = AnimationUtils.loadAnimation(this, R.anim.anim_translate);


        Resolvebtnfinals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animTranslate1);

                // Hides the first result layout and opens AnimatedCirclebar without finishing, so
                // this screen stays on the back stack beneath it.
                LayoutShow1.setVisibility(View.GONE);
                Intent circlebarIntent = new Intent(getApplicationContext(), AnimatedCirclebar.class);
                startActivity(circlebarIntent);
            }
        });


        final Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.anim_translate);


        LayoutShow1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                view.startAnimation(animTranslate);

                LayoutShow1.setVisibility(View.GONE);
                Intent circlebarIntent = new Intent(getApplicationContext(), AnimatedCirclebar.class);
                startActivity(circlebarIntent);
            }
        });



        BackBtn_Clean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Back only closes this screen; the scan state is not saved.
                finish();
            }
        });



        // Fades from transparent to opaque over 500 ms and reverses forever, so the button blinks
        // until onFinish hides it.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the blinking time with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        CleanBTnJunk.startAnimation(anim);


        /* Click on CleanBTnJunk layout */

        CleanBTnJunk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent circlebarIntent = new Intent(getApplicationContext(), AnimatedCirclebar.class);
                startActivity(circlebarIntent);
            }
        });

        /* Timer for calculating values*/


        Percentagetext = (TextView) findViewById(R.id.after_percentage_txt);

        mHandler = new Handler();
        circleSegmentBar = (CircleSegmentBar) findViewById(R.id.circle_progress1);

        // Progress values arrive from setTimer; the listener below reacts to each one.
        circleSegmentBar.setTextSize(60);
        circleSegmentBar.setOnProgressViewListener(new OnProgressViewListener() {
            @Override
            public void onFinish() {
              setPercentnew();
                Percentagetext.setVisibility(View.VISIBLE);
                textView.setText("Scan Done !!");
                CleanBTnJunk.setVisibility(View.GONE);
                LayoutShow1.setVisibility(View.VISIBLE);
                Resolvebtnfinals.setVisibility(View.VISIBLE);


            }

            @Override
            public void onProgressUpdate(float customProgress) {


                // Labels change only when the reported progress equals one of these exact values;
                // values in between leave the previous text in place. At one step per 200 ms after
                // a one-second start, the value 50 arrives after about 10.8 seconds.
                if (customProgress == 2) {
                    textView.setText("Scanning......");
                    DeviceScaness.setText("Scanning Device..");
                }
                if (customProgress == 5) {

                    textView.setText("chaces/");
                    DeviceScaness.setText("Scanning Device...");
                }

                if (customProgress == 7) {
                    textView.setText("watups/images/chaces");
                }
                if (customProgress == 9) {

                    textView.setText("video/");

                }

                if (customProgress == 11) {

                    textView.setText("mp3/");
                }
                if (customProgress == 13) {

                    textView.setText("mp3/file/.mp4");
                }

                if (customProgress == 15) {

                    textView.setText("youtub/");

                }
                if (customProgress == 17) {

                    textView.setText("youtub/video/coockie");
                }

                if (customProgress == 19) {

                    textView.setText("map/history");
                    DeviceScaness.setText("Scanning Device....");
                }

                if (customProgress == 21) {

                    textView.setText("gmail/driver/");
                }

                if (customProgress == 23) {

                    textView.setText("fileexploror/");
                }
                if (customProgress == 25) {

                    textView.setText("downloads/");

                }

                if (customProgress == 27) {
                    textView.setText("downloads/file/video");
                    // Privecytext steps through 0, 1, 3, 3 and 4 as the scan reaches 27, 43, 54,
                    // 70 and 98.
                    Privecytext.setText("0");

                }
                if (customProgress == 29) {
                    textView.setText("google/");
                }
                if (customProgress == 31) {
                    textView.setText("google/history");
                }
                if (customProgress == 33) {
                    textView.setText("calculater/");
                }
                if (customProgress == 35) {
                    textView.setText("playstore/");
                }
                if (customProgress == 37) {
                    textView.setText("playstore/clean/history");
                }
                if (customProgress == 39) {
                    textView.setText(".temp/mp%/search");
                }
                if (customProgress == 41) {

                    textView.setText("game/chat/trust/");
                    DeviceScaness.setText("Scanning Device.....");
                }
                if (customProgress == 43) {

                    textView.setText("them/clear");
                    Privecytext.setText("1");
                }
                if (customProgress == 45) {
                    textView.setText("background/them/file/dialer");
                }

                if (customProgress == 47) {
                    textView.setText("security/sucure");
                }

                if (customProgress == 50) {
                    textView.setText("simtoolkit/file");

                }
                if (customProgress == 52) {
                    textView.setText("contact");
                }

                if (customProgress == 54) {
                    textView.setText("sdcard/messaging/chach");
                    Privecytext.setText("3");
                }
                if (customProgress == 56) {
                    textView.setText("video/sun raha hai na /mp3");

                }
                if (customProgress == 57) {
                    textView.setText("sdcard/watups/chat/history");
                }
                if (customProgress == 60) {
                    textView.setText("sdcard/color/choose");
                    DeviceScaness.setText("Scanning Device..");
                }

                if (customProgress == 64) {
                    textView.setText("sdcard/truecaller/");
                }

                if (customProgress == 68) {
                    textView.setText("sdcard/truecaller/history/contact");
                }

                if (customProgress == 70) {
                    textView.setText("sdcard/video/history/xvideo");
                    Privecytext.setText("3");
                }

                if (customProgress == 74) {
                    textView.setText("sdcard/xvideo/clear/10%tmep");
                }
                if (customProgress == 80) {
                    textView.setText("sdcard/support/leveno/clean");
                    DeviceScaness.setText("Scanning Device...");

                }
                if (customProgress == 82) {
                    textView.setText("sdcard/crome/");
                }
                if (customProgress == 87) {
                    textView.setText("sdcard/crome/history");
                }
                if (customProgress == 90) {
                    textView.setText("sdcard/safe/file/");

                }
                if (customProgress == 92) {
                    textView.setText("sdcard/temp/history/dev/don/life");
                }
                if (customProgress == 95) {
                    textView.setText("sdcard/watups/");
                }

                if (customProgress == 97) {
                    textView.setText("internalstorage/video");
                }
                if (customProgress == 98) {
                    textView.setText("internalstorage/images");
                    DeviceScaness.setText("Scanning Device...");
                    Privecytext.setText("4");
                }
                if (customProgress == 99) {
                    textView.setText("internalstorage/audio");
                }
                // At 100 the device status line and the bar itself are hidden, leaving the result
                // views that onFinish reveals.
                if (customProgress == 100) {
                    textView.setText("internalstorage/images/chases");
                    DeviceScaness.setVisibility(View.GONE);
                    circleSegmentBar.setVisibility(View.GONE);
                }
            }
        });


        // The timer starts last, after the listener is attached, so the first progress value
        // already reaches onProgressUpdate.
        setTimer();
    }


    /**
     * While isCafTogglefirst reports false, shows a fixed message, sets the flag and turns the
     * background red. Later calls show boostPercent at the stored index and then advance it. For
     * example, index 14 shows "2" and stores 15, and index 15 shows "2" and stores 0, so the
     * sequence repeats every sixteen scans.
     */
    public void setPercentnew() {


        if(!my_prefs.isCafTogglefirst()){
            Percentagetext.setText("5 Risk found");
            my_prefs.setCafTogglefirst(true);
            BackGroundColor.setBackgroundColor(Color.RED);

        }else {

            int arrayind = my_prefs.getArrayIndex();
            Percentagetext.setText("Virus  "+boostPercent[arrayind]+ "  found !!");
            // Indexes below 15 are incremented; 15 wraps back to 0.
            if (arrayind<15){
                arrayind= ++arrayind;
            }else {
                arrayind = 0;
            }

            my_prefs.setArrayIndex(arrayind);
        }


    }



    /**
     * First runs 1000 ms after onCreate and then every 200 ms, so progress 1 appears at 1.0 s and
     * 100 at 20.8 s. At 100 the Runnable stops rescheduling itself; onDestroy removes it earlier.
     */
    private void setTimer() {
        mTimer = new Runnable() {
            @Override
            public void run() {
                progress++;
                if (progress <= 100) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // runOnUiThread runs the block immediately here, because this Handler
                            // already runs on the UI thread.
                            circleSegmentBar.setProgress(progress);
                            // Text drawn inside the bar, e.g. "37%" at progress 37, with size 150
                            // in gray.
                            circleSegmentBar.setText(progress + "%", 150, Color.GRAY);
                        }
                    });
                }
                if (progress < 100) {
                    mHandler.postDelayed(this, 200);
                }
            }
        };
        mHandler.postDelayed(mTimer, 1000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mTimer);
    }

}
