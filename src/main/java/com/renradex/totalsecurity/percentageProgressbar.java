/*
 * Plays a timed, scripted scan animation and then shows result figures taken from fixed string
 * arrays, not from any inspection of the device. setTimer advances the shared progress counter
 * that drives the CircleSegmentBar. The bar's listener swaps status text at chosen percentages and
 * at 100 hides the bar and shows the result layout. When the bar reports it is finished, four
 * setters fill in the figures, each one reading and advancing a single index stored in My_Prefs.
 * Either of two buttons then opens AnimatedCirclebar and closes this screen.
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

public class percentageProgressbar extends Activity {
    int TimeCounter;
    TextView textView;
    private Handler mHandler;
    RelativeLayout TickLAy;
    TextView Percentagetext;
    /**
     * Shared by the timer runnable, which increments it, and the UI update it posts. It starts at
     * 0 and is never reset; the timer stops at 100.
     */
    protected  int progress;
    My_Prefs my_prefs;
    TextView FileShowTxt;
    TextView Chases_show;
    TextView Cookies_show;
    TextView DeviceTxtShow;
    private Runnable mTimer;
    ImageButton CleanBTnJunk;
    ImageView TickDone;
    CircleSegmentBar circleSegmentBar;
    TextView resolvebtnfinal;
    LinearLayout BackGroundColor;
    LinearLayout Layoutshowtxt;
    private int offsetColor = 0xFF000000;
    ImageView BackBtn_Clean;
    TextView tvTimer;
    /**
     * These figures are shown as results and picked by the stored index, which cycles from 0 to
     * 15. boostPercent and Cookiess are long enough for that range, while fileCount and Chases are
     * read modulo their length.
     */
    String[] boostPercent={"200","253","159","46","65","71","118","23","95","73","76","139","44","459","234","55","33","66","88","12"};
    String[] fileCount={"10024,500","10967","5395001","106057","069"};
    String[] Chases={"20","200","452","625","74","65","78","56","132","154","178","182","196","104"};
    String[] Cookiess={"2","20","42","25","4","65","78","56","142","14","78","12","96","14","1","5","10","12"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_percentage_progressbar);
        Layoutshowtxt=(LinearLayout)findViewById(R.id.layoutshow);
        my_prefs= new My_Prefs(getApplicationContext());
        textView=(TextView)findViewById(R.id.textview);
        TickDone=(ImageView)findViewById(R.id.tickdone);
        DeviceTxtShow=(TextView)findViewById(R.id.scaneshowtxt);
        BackGroundColor=(LinearLayout)findViewById(R.id.background_colors);
        CleanBTnJunk=(ImageButton)findViewById(R.id.cleanbtnjunk);
        FileShowTxt=(TextView)findViewById(R.id.fileshowtxt);
        BackBtn_Clean=(ImageView)findViewById(R.id.backbtn_clean);
        resolvebtnfinal=(TextView)findViewById(R.id.resolvebtnfinal);
        // Starts the slide animation on the tapped view, hides the results layout and opens
        // AnimatedCirclebar. finish() takes this screen off the back stack, so Back does not
        // replay the scan.
        final Animation animTranslate1 = AnimationUtils.loadAnimation(this, R.anim.anim_translate);resolvebtnfinal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animTranslate1);
                Layoutshowtxt.setVisibility(View.GONE);

                Intent circlebarIntent = new Intent(getApplicationContext(), AnimatedCirclebar.class);
                startActivity(circlebarIntent);
                finish();
            }
        });
        AnimationUtils.loadAnimation(this, R.anim.anim_translate);
        // An empty listener makes the results layout clickable, so taps on it are consumed there
        // and do not reach the views underneath.
        Layoutshowtxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Fades the clean button from invisible to opaque over 500 ms and back again, without end,
        // so it pulses on a one-second cycle after a 20 ms start offset.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        CleanBTnJunk.startAnimation(anim);
        CleanBTnJunk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent circlebarIntent = new Intent(getApplicationContext(), AnimatedCirclebar.class);
                startActivity(circlebarIntent);
            finish();

            }
        });
        Chases_show=(TextView)findViewById(R.id.chasesfound);
        Cookies_show=(TextView) findViewById(R.id.cookiesfound);
        Percentagetext=(TextView)findViewById(R.id.after_percentage_txt);
        mHandler = new Handler();
        circleSegmentBar = (CircleSegmentBar) findViewById(R.id.circle_progress);
        circleSegmentBar.setTextSize(22);
        // onProgressUpdate rewrites the labels at set values; onFinish, called when the bar
        // reports it is done, writes the result figures and shows the summary text.
        circleSegmentBar.setOnProgressViewListener(new OnProgressViewListener() {

            @Override
            public void onFinish() {
                // The four setters run in this order and each one advances the shared My_Prefs
                // index. With both flags set, one finish moves it four steps, e.g. from 13 it
                // shows boostPercent[13]="459", fileCount[14%5]="069", Chases[15%14]="200",
                // Cookiess[0]="2" and leaves the index at 1.
                setPercentnew();
                setShowfile();
                setChases();
                setCookies();
                Percentagetext.setVisibility(View.VISIBLE);
                textView.setText("Scan Done !!");

            }

            @Override
            public void onProgressUpdate(float progress) {
                // progress arrives as a float, but the bar is only ever given whole numbers, so
                // exact == tests match. Values with no branch (1, 14, 16, …) leave the previous
                // labels in place.
                if (progress == 2) {
                    textView.setText("Scanning......");
                    DeviceTxtShow.setText("Scanning Device..");
                    FileShowTxt.setText("storage/internal/A...3025.exe");
                }
                if (progress == 3) {
                    textView.setText("internalstorage/junk");
                    FileShowTxt.setText("storage/internal/A....2325.exe");
                }
                if (progress == 4) {
                    textView.setText("internalstorage/junk/tools");
                    DeviceTxtShow.setText("Scanning Device...");
                    FileShowTxt.setText("storage/internal/..4025.exe");

                }
                if (progress == 5) {
                    textView.setText("cache/");

                    FileShowTxt.setText("storage/internal/.5025.exe");

                }

                if (progress == 6) {
                    textView.setText("internalstorage/songs");
                }
                if (progress == 7) {
                    textView.setText("watups/images/chaces");
                }
                if (progress == 8) {
                    textView.setText("internalstorage/songs/mp3");
                    DeviceTxtShow.setText("Scanning Device....");
                }
                if (progress == 9) {
                    textView.setText("video/");
                }

                if (progress == 10) {
                    textView.setText("internalstorage/youtub");
                }

                if (progress == 11) {
                    textView.setText("mp3/");
                }

                if (progress == 12) {
                    textView.setText("internalstorage/gmail/mail");
                    DeviceTxtShow.setText("Scanning Device.....");

                }
                if (progress == 13) {
                    textView.setText("mp3/file/.mp4");
                }

                if (progress == 15) {
                    textView.setText("youtub/");
                }
                if (progress == 17) {
                    textView.setText("youtub/video/coockie");
                }
                if (progress == 18) {
                    textView.setText("internalstorage/system");
                    DeviceTxtShow.setText("Scanning Device..");
                }

                if (progress == 19) {
                    textView.setText("map/history");
                }

                if (progress == 20) {
                    textView.setText("map/history/system");
                }
                if (progress == 21) {
                    textView.setText("gmail/driver/");
                }
                if (progress == 23) {
                    textView.setText("fileexploror/");
                }
                if (progress == 25) {
                    textView.setText("downloads/");
                    DeviceTxtShow.setText("Scanning Device.");
                }
                if (progress == 27) {
                    textView.setText("downloads/file/video");
                }
                if (progress == 29) {
                    textView.setText("google/");
                }
                if (progress == 31) {
                    textView.setText("google/history");
                }
                if (progress == 33) {
                    textView.setText("calculater/");
                    DeviceTxtShow.setText("Scanning Device..");
                }

                if (progress == 35) {
                    textView.setText("playstore/");
                }
                if (progress == 37) {
                    textView.setText("playstore/clean/history");
                    DeviceTxtShow.setText("Scanning Device...");
                }
                if (progress == 39) {
                    textView.setText(".temp/mp%/search");
                }
                if (progress == 41) {
                    textView.setText("game/chat/trust/");
                }
                if (progress == 43) {
                    textView.setText("them/clear");
                    DeviceTxtShow.setText("Scanning Device....");
                }
                if (progress == 45) {
                    textView.setText("background/them/file/dialer");
                }
                if (progress == 47) {
                    textView.setText("security/sucure");
                }
                if (progress == 50) {
                    textView.setText("simtoolkit/file");
                }
                if (progress == 52) {
                    textView.setText("contact");
                }
                if (progress == 54) {
                    textView.setText("sdcard/messaging/chach");
                }
                if (progress == 56) {
                    textView.setText("video/sun raha hai na /mp3");
                }
                if (progress == 57) {
                    textView.setText("sdcard/watups/chat/history");
                    DeviceTxtShow.setText("Scanning Device.....");
                }
                if (progress == 60) {
                    textView.setText("sdcard/color/choose");
                }
                if (progress == 64) {
                    textView.setText("sdcard/truecaller/");
                }

                if (progress == 68) {
                    textView.setText("sdcard/truecaller/history/contact");
                }
                if (progress == 70) {
                    textView.setText("sdcard/video/history/temp%%%%");
                }
                if (progress == 74) {
                    textView.setText("sdcard/xvideo/clear/10%tmep");
                    DeviceTxtShow.setText("Scanning Device...");
                }
                if (progress == 80) {
                    textView.setText("sdcard/support/leveno/clean");
                }
                if (progress == 82) {
                    textView.setText("sdcard/crome/%");
                }
                if (progress == 87) {
                    textView.setText("sdcard/crome/history");
                }
                if (progress == 90) {
                    textView.setText("sdcard/safe/file/");
                }

                if (progress == 92) {
                    textView.setText("sdcard/temp/history/dev/don/life");
                }

                if (progress == 95) {
                    textView.setText("sdcard/watups/");
                }


                if (progress == 97) {
                    textView.setText("internalstorage/video");
                }
                if (progress == 98) {
                    textView.setText("internalstorage/images");
                }

                if (progress == 99) {
                    textView.setText("internalstorage/audio");
                }
                // At 100 the results layout replaces the scan view. DeviceTxtShow and the bar are
                // set to GONE, so they give up their space.
                if (progress == 100) {
                    textView.setText("internalstorage/images/chases");
                    DeviceTxtShow.setVisibility(View.GONE);
                    circleSegmentBar.setVisibility(View.GONE);
                    Layoutshowtxt.setVisibility(View.VISIBLE);
                }


            }
        });
        // Started last, once every view and listener above is bound, because each tick writes to
        // circleSegmentBar.
        setTimer();
    }

    /**
     * On the first run after the My_Prefs flag is clear, it shows a fixed figure and sets the
     * flag. Later runs show boostPercent at the stored index and store the next index, wrapping
     * from 15 back to 0.
     */
    public void setPercentnew() {
        if (!my_prefs.isCafTogglefirst()) {
            Percentagetext.setText(" Risk junk found 243 MB");
            my_prefs.setCafTogglefirst(true);
        } else {
            int arrayind = my_prefs.getArrayIndex();
            Percentagetext.setText("junk  " + boostPercent[arrayind] + " MB found !!");
            if (arrayind < 15) {
                arrayind = arrayind + 1;
            } else {
                arrayind = 0;
            }
            my_prefs.setArrayIndex(arrayind);
        }

    }
    /**
     * The runnable reposts itself every 200 ms after a first delay of 1000 ms, so the bar reaches
     * 100 at 1000 + 99 × 200 = 20,800 ms. There it stops reposting; onDestroy removes it earlier.
     */
    private void setTimer() {
        mTimer = new Runnable() {
        @Override
        public void run() {
            progress++;
            if (progress <= 100) {
                // The Handler was created on the main thread in onCreate, so run() already
                // executes there and runOnUiThread runs the block at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        circleSegmentBar.setProgress(progress);
                        circleSegmentBar.setText(progress + "%", 150,
                                Color.GRAY);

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

    /**
     * Checks isWToggle, not the flag setPercentnew uses. Either way only FileShowTxt changes, so
     * the junk line that setPercentnew wrote just before in onFinish stays.
     */
    public void setShowfile() {
        if (!my_prefs.isWToggle()) {
           FileShowTxt.setText("   10234");
        } else {
            int arrayind = my_prefs.getArrayIndex();
            // the shared index runs up to 15, so wrap it to this shorter array
            FileShowTxt.setText("Virus  " + fileCount[arrayind % fileCount.length] + "  found !!");
            if (arrayind < 15) {
                arrayind = arrayind + 1;
            } else {
                arrayind = 0;
            }
            my_prefs.setArrayIndex(arrayind);
        }
    }

    public void stoptime() {
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 2000);
    }

    /**
     * Follows the same flag and index rules as setShowfile. Chases has 14 entries, so the modulo
     * maps index 14 to 0 and 15 to 1.
     */
    public void setChases() {
        if (!my_prefs.isWToggle()) {
            Chases_show.setText("Cache found 189MB");
        } else {
            int arrayind = my_prefs.getArrayIndex();
            Chases_show.setText("Cache  " + Chases[arrayind % Chases.length] + "  found !!");
            if (arrayind < 15) {
                arrayind = arrayind + 1;
            } else {
                arrayind = 0;
            }
            my_prefs.setArrayIndex(arrayind);
        }
    }
    /**
     * Reads Cookiess without a modulo; its 18 entries cover every index from 0 to 15 that the wrap
     * rule can store.
     */
    public void setCookies() {
        if (!my_prefs.isWToggle()) {
            Cookies_show.setText(" Cookies found 43 !");
        } else {
            int arrayind = my_prefs.getArrayIndex();
            Cookies_show.setText("Cookies  " + Cookiess[arrayind] + "  found !!");
            if (arrayind < 15) {
                arrayind = arrayind + 1;
            } else {
                arrayind = 0;
            }
            my_prefs.setArrayIndex(arrayind);
        }
    }


}
