/*
 * Shows a timed progress animation that counts from 0 to 100 and then opens the ScanShow screen.
 * onCreate sets up a circular ProgressBar and starts a worker thread. Each step, the thread raises
 * the shared counter pStatus by one, posts a UI update through the main-thread Handler, then
 * sleeps 100 ms. Each posted update sets the bar and the percentage text and, at selected counter
 * values, puts fixed strings into the path and status labels; no files are read. onDestroy sets
 * the destroyed flag, which the worker checks after each sleep so it can stop without opening the
 * next screen.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.ScanShow;

public class Scanefile extends Activity {


    /**
     * The worker thread writes this counter and the posted Runnables read it. It starts at 0 and
     * ends at 100 after a full run.
     */
    int pStatus = 0;
    /**
     * Set by onDestroy; the worker thread then stops counting and opens no screen.
     */
    volatile boolean destroyed = false;
    /**
     * Created while the activity is constructed on the main thread, so its posted Runnables run on
     * the UI thread, where views may be changed.
     */
    private Handler handler = new Handler();
    TextView tv;
    TextView ScanFileanim;
    RelativeLayout BackgrundChng;
    TextView dataprogress;
@Override
protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_scanefile);
    System.out.print("Alex progressbar");
    // Views are looked up once and kept in fields or final locals so the posted Runnables can
    // update them later.
    dataprogress=(TextView)findViewById(R.id.dataprogress);
    BackgrundChng=(RelativeLayout)findViewById(R.id.backgrundcolorchng);
    ScanFileanim=(TextView)findViewById(R.id.scanfileanim);
    final Drawable draw= getResources().getDrawable(R.drawable.circular);
    final  ProgressBar mProgress = (ProgressBar) findViewById(R.id.circularProgressbar);
    mProgress.setProgress(0);   // Main Progress
    // Secondary progress is pinned at the maximum of 100 while primary progress grows from 0.
    mProgress.setSecondaryProgress(100); // Secondary Progress
    mProgress.setMax(100); // Maximum Progress
    mProgress.setProgressDrawable(draw);
    tv= (TextView) findViewById(R.id.tv);
    // The worker never touches views directly. Every label and bar change happens inside a
    // Runnable posted to handler.
    new Thread(new Runnable() {
        public void run() {
            // Runs exactly 100 steps unless the screen is destroyed. pStatus goes 1, 2, … 100, and
            // each step posts one update and sleeps once, so the 100 sleeps of 100 ms take about
            // ten seconds in total.
            while (pStatus < 100) {
                pStatus ++;
                // The Runnable reads pStatus when it runs, not when it is posted. If the UI thread
                // lags, an update may show a later value, and the text for an earlier value may
                // never appear.
                handler.post(new Runnable() {
                    public void run() {
                        // Max is 100, so each step moves the bar by one percent.
                        mProgress.setProgress(pStatus);
                        tv.setText(pStatus+"%");
                        // Labels change only at listed counter values. Values with no branch, for
                        // example 9, 34 or 42 to 45, keep the previous text.
                        if(pStatus==1){
                            dataprogress.setText("/storage/card/A...3999899084.v2.exo");
                            // The status label changes only at some steps, for example 1, 4, 6 and
                            // 8, and keeps its text in between.
                            ScanFileanim.setText("ScaningFile..");
                        }
                        if(pStatus==2){
                            dataprogress.setText("/storage/card/A...39998900820.v2.exo");
                        }
                        if(pStatus==3){
                            dataprogress.setText("/storage/card/A...39998920.v2.exo");
                        }
                        if(pStatus==4){
                            dataprogress.setText("/storage/card/A.....4.v2.exo");
                            ScanFileanim.setText("ScaningFile....");
                        }
                        if(pStatus==5){
                            dataprogress.setText("/storage/card/A...399989765820.v2.exo");
                        }
                        if(pStatus==6){
                            dataprogress.setText("/storage/card/A...v2.exo");
                            ScanFileanim.setText("Scaning..");
                        }
                        if(pStatus==7){
                            dataprogress.setText("/storage/card/A...39998900000820.v2.exo");
                        }
                        if(pStatus==8){
                            dataprogress.setText("/storage/card/A...399989820.v2.axo");
                            ScanFileanim.setText("ScaningFile...");
                        }
                        if(pStatus==10){
                            dataprogress.setText("/storage/card/A...3999890001230820.v2.exe");
                        }
                        if(pStatus==11){
                            dataprogress.setText("/storage/card/A...39998900846.v2.exo");
                            ScanFileanim.setText("ScaningFile..");
                        }
                        if(pStatus==12){
                            dataprogress.setText("/storage/card/A...39998900820.v2.exe");
                        }
                        if(pStatus==13){
                            dataprogress.setText("/storage/card/A...39998900820.v3.exe");
                            ScanFileanim.setText("ScaningFile.....");
                        }
                        if(pStatus==14){
                            dataprogress.setText("/storage/card/A...3999890089920.v2.exe");
                        }
                        if(pStatus==15){
                            dataprogress.setText("/storage/card/A...900820.v2.exe");
                        }
                        if(pStatus==16){
                            dataprogress.setText("/storage/card/A...666639998900820.v2.exe");
                            ScanFileanim.setText("ScaningFile..");
                        }
                        if(pStatus==17){
                            dataprogress.setText("/storage/card/A...3900820.v2.exe");
                        }
                        if(pStatus==18){
                            dataprogress.setText("/storage/card/A...3999898880.v2.exe");
                            ScanFileanim.setText("ScaningFile");
                        }
                        if(pStatus==19){
                            dataprogress.setText("/storage/card/A...39998900820.v2.pdf");
                        }
                        if(pStatus==20){
                            dataprogress.setText("/storage/card/A...0.v2.exe");
                        }
                        if(pStatus==21){
                            dataprogress.setText("/storage/card/A...0.v2.pdf");
                        }
                        if(pStatus==22){
                            dataprogress.setText("/storage/card/A...4689032b0.v2.exe");
                        }
                        if(pStatus==23){
                            dataprogress.setText("/storage/card/A..7890654334367.0.v2.pdf");
                            ScanFileanim.setText("ScaningFile....");
                        }
                        if(pStatus==24){
                            dataprogress.setText("/storage/card/B...9990.v2.pdf");
                        }
                        if(pStatus==25){
                            dataprogress.setText("/storage/card/B...99999999.v2.pdf");
                        }
                        if(pStatus==26){
                            dataprogress.setText("/storage/card/B...103059990.v2.pdf");
                        }
                        if(pStatus==27){
                            dataprogress.setText("/storage/card/B...1345@9990.v2.pdf");
                        }
                        if(pStatus==28){
                            dataprogress.setText("/storage/card/B...#@g9990.v2.pdf");
                        }
                        if(pStatus==29){
                            dataprogress.setText("/storage/card/B...#@g097769990.v2.pdf");
                        }
                        if(pStatus==30){
                            dataprogress.setText("/storage/card/B...#@g9990.v2.txt");
                        }
                        if(pStatus==31){
                            dataprogress.setText("/storage/card/B...8765490.v2.txt");
                        }
                        if(pStatus==32){
                            dataprogress.setText("/storage/card/B...67960543990.v2.txt");
                            ScanFileanim.setText("ScaningFile....");
                        }
                        if(pStatus==32){
                            dataprogress.setText("/storage/card/C...679605439ppp90.v2.txt");
                        }
                        if(pStatus==33){
                            dataprogress.setText("/storage/card/B...67960548976543233990.v4.txt");
                        }
                        if(pStatus==35){
                            dataprogress.setText("/storage/card/B...67960543990.v2.txt");
                        }
                        if(pStatus==36){
                            dataprogress.setText("/storage/..67960543990.v2.txt");
                        }
                        if(pStatus==37){
                            dataprogress.setText("/storage/card/B...67960543990.v2.txt");
                        }
                        if(pStatus==38){
                            dataprogress.setText("/storage/card/B...679605.txt");
                        }
                        if(pStatus==39){
                            dataprogress.setText("/storage/card/B...Ptemp67960543990.v2.txt");
                        }
                        if(pStatus==40){
                            dataprogress.setText("/storage/card/B...67960888543990.v2.txt");
                        }
                        if(pStatus==41){
                            dataprogress.setText("/storage/card/B...6796054399ii900.v2.txt");
                        }
                        // Past 41, the path changes only at 46, 66, 70 and 80, then at each step
                        // from 90 to 95, so later texts stay on screen longer.
                        if(pStatus==46){
                            dataprogress.setText("/storage/card/B...6796054657444683990.v2.txt");
                        }
                        if(pStatus==66){
                            dataprogress.setText("/storage/card/B...543990.v2.txt");
                        }
                        if(pStatus==70){
                            dataprogress.setText("/storage/card/D...67960543960543%90.v2.txt");
                            ScanFileanim.setText("ScaningFile.....");
                        }
                        if(pStatus==80){
                            dataprogress.setText("/storage/card/B...67960up6543990.v2.txt");
                        }
                        if(pStatus==90){
                            dataprogress.setText("/storage/card/BD...67960546793990.v2.txt");
                            ScanFileanim.setText("ScaningFile....");
                        }
                        if(pStatus==91){
                            dataprogress.setText("/storage/card/B...960543990.v2.txt");
                        }
                        if(pStatus==92){
                            dataprogress.setText("/storage/card/B.......67960543990.v2.txt");
                            ScanFileanim.setText("ScaningFile..");
                        }
                        if(pStatus==93){
                            dataprogress.setText("/storage/card/B...//temp/67960543990.v2.txt");
                        }
                        if(pStatus==94){
                            dataprogress.setText("/storage/card/B...//temp/temp/643990.v2.txt");
                            ScanFileanim.setText("ScaningFile..");
                        }
                        if(pStatus==95){
                            dataprogress.setText("/storage...//temp/67960543990.v2.txt");
                            ScanFileanim.setText("ScaningFile.....");
                        }
                        // At 100 the path and status labels are hidden, leaving only the bar and
                        // the "100%" text before the next screen opens.
                        if(pStatus==100){
                            dataprogress.setVisibility(View.GONE);
                            ScanFileanim.setVisibility(View.GONE);
                        }
                    }
                });
                // An interrupt only cuts that one sleep short; the count carries on with the next
                // step.
                try {
                    // Sleep for 100 milliseconds.
                    //Just to display the progress slowly
                    Thread.sleep(100); //thread will take approx 10 seconds to finish
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A screen destroyed meanwhile ends the count here, so no next screen opens.
                if (destroyed) {
                    return;
                }

            }

            if(pStatus==3){
                dataprogress.setText("My Awesome Text");
                System.out.print("3progress");
            }
            if(pStatus==4){
                dataprogress.setText(" Text");
                System.out.print("4progress");
            }
            // After a full run pStatus is 100, so ScanShow is started from the worker thread. This
            // activity does not call finish here, so it stays beneath the new screen.
            if(pStatus==100){
                System.out.print("100progress");
                Intent in = new Intent(Scanefile.this, ScanShow.class);
                startActivity(in);
            }
        }
    }).start();
}

    /**
     * Setting destroyed lets the worker, at its next check after a sleep, return before starting
     * ScanShow. Updates already posted to handler may still run.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyed = true;
    }

}
