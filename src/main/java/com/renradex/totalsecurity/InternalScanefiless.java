/*
 * Shows a timed, simulated scan screen that reads no files. onCreate sets up a circular progress
 * bar and labels, shows a toast if external storage is not mounted, and starts a worker thread
 * that raises a shared counter from 1 to 100 every 100 ms. Each step posts a runnable through a
 * main-thread Handler that moves the bar and percentage label and, at certain steps, swaps in a
 * fixed made-up file path and a status caption. At 100 the views are hidden, and the worker opens
 * Arc_internalDoneTick and finishes this activity.
 */
package com.renradex.totalsecurity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class InternalScanefiless extends Activity {
	/**
	 * Only the worker thread writes this, once per loop pass. Each posted runnable copies it when
	 * it is posted, because by the time the runnable runs the worker may already have moved on.
	 */
	int pStatus = 0;
	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * looper and every runnable posted to it runs where views may be changed.
	 */
	private Handler handler = new Handler();
	/**
	 * Holds the made-up path for the current step; a step with no matching branch keeps the path
	 * set by the last step that had one.
	 */
	TextView dataprogress;
	/**
	 * Caption that cycles through "Scaning" strings with different dot counts, changed only at
	 * some steps.
	 */
	TextView ScanFileanim;
	RelativeLayout BackgrundChng;
	/**
	 * Percentage label, updated on every step alongside the bar.
	 */
	TextView tv;

	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;
	String state = Environment.getExternalStorageState();

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_internal_scanefiless);

		System.out.print("Dana progressbar");

		dataprogress = (TextView) findViewById(R.id.dataprogress);

		BackgrundChng = (RelativeLayout) findViewById(R.id.backgrundcolorchng);
		ScanFileanim = (TextView) findViewById(R.id.scanfileanim);

		// initialize the circular progress bar
		Drawable draw = getResources().getDrawable(R.drawable.circular);
		// Declared final so the anonymous runnables below can capture it and drive it from the
		// main thread.
		final ProgressBar mProgress = (ProgressBar) findViewById(R.id.circularProgressbar);
		mProgress.setProgress(0); // Main Progress
		// The secondary level is fixed at the full 100 so only the primary level moves during the
		// scan.
		mProgress.setSecondaryProgress(100); // Secondary Progress
		// A maximum of 100 matches the loop's last value, so each step is exactly one percent of
		// the bar.
		mProgress.setMax(100); // Maximum Progress
		// The circular drawable replaces the bar's default look after the levels are set.
		mProgress.setProgressDrawable(draw);

		// Only the exact MEDIA_MOUNTED state counts as present; a read-only mount or a missing
		// card both give false.
		Boolean isSDPresent = Environment.getExternalStorageState().equals(

				Environment.MEDIA_MOUNTED);

		// The scan below starts either way; missing storage only produces the toast.
		if (isSDPresent) {
			// yes SD-card is present

		} else {
			Toast.makeText(getApplicationContext(),
					"External storage is not available!!! =)", Toast.LENGTH_LONG)
					.show();
		}

		// Looked up before the thread starts, so no posted runnable can see this field still null.
		tv = (TextView) findViewById(R.id.tv);
		// simulated scan: advances the progress every 100 ms and shows fake file names
		new Thread(new Runnable() {
			@Override
			public void run() {

				// Runs exactly 100 passes, setting the counter to 1 first and 100 last; at 100 ms
				// a pass, the whole run takes about ten seconds plus scheduling delay.
				while (pStatus < 100) {
					pStatus += 1;

					// Posted before the sleep, so the screen shows step n while the worker waits
					// to produce step n+1.
					handler.post(new Runnable() {
						// the step this post is for, not the counter's value when it runs
						final int pStatus = InternalScanefiless.this.pStatus;
						@Override
						public void run() {
							// Uses the captured copy, so a late-running post still draws the step
							// it was made for; for example, the post made at step 7 sets the bar
							// to 7 even if the counter has reached 9.
							mProgress.setProgress(pStatus);
							// The percentage label uses the same copy as the bar, so the two
							// always show the same value within one post.
							tv.setText(pStatus + "%");

							// The checks are independent ifs, not else-ifs, so each one is tested
							// on every post. Values such as 9, 34 or 42 to 45 match none and leave
							// both labels unchanged.
							if (pStatus == 1) {

								dataprogress
										.setText("external/storage/card/A...3999899084.v2.exo");
								ScanFileanim.setText("ScaningFile..");
							}
                            if(pStatus==2){
                                dataprogress
                                        .setText("external/sdcard/A...39998900820.v2.exo");
                            }
                            if(pStatus==3){
                                dataprogress
                                        .setText("external/sdcard/A...39998920.v2.exo");
                            }
							if (pStatus == 4) {


								dataprogress
										.setText("external/sdcard/A.....4.v2.exo");
								ScanFileanim.setText("ScaningFile....");
							}
                            if(pStatus==5){
                                dataprogress
                                        .setText("external/sdcard/A...399989765820.v2.exo");
                            }
							if (pStatus == 6) {

								dataprogress.setText("external/sdcard/A...v2.exo");
								ScanFileanim.setText("Scaning..");

							}
                            if(pStatus==7){
                                dataprogress
                                        .setText("external/sdcard/A...39998900000820.v2.exo");
                            }
							if (pStatus == 8) {

								dataprogress
										.setText("external/sdcard/A...399989820.v2.axo");
								ScanFileanim
										.setText("ScaningFile...");
							}
                            if(pStatus==10){
                                dataprogress
                                        .setText("external/sdcard/A...3999890001230820.v2.exe");
                            }
							if (pStatus == 11) {

								dataprogress
										.setText("external/sdcard/A...39998900846.v2.exo");
								ScanFileanim
										.setText("ScaningFile..");
							}
                            if(pStatus==12){
                                dataprogress
                                        .setText("external/sdcard/A...39998900820.v2.exe");
                            }
							if (pStatus == 13) {

								dataprogress
										.setText("external/sdcard/A...39998900820.v3.exe");
								ScanFileanim
										.setText("ScaningFile.....");
							}
                            if(pStatus==14){
                                dataprogress
                                        .setText("external/sdcard/A...3999890089920.v2.exe");
                            }
							if (pStatus == 15) {

								dataprogress
										.setText("external/sdcard/A...900820.v2.exe");
							}
							 if(pStatus==16){
                                 dataprogress
                                         .setText("external/sdcard/A...666639998900820.v2.exe");
                                 ScanFileanim
                                         .setText("ScaningFile..");
                             }
							if (pStatus == 17) {

								dataprogress
										.setText("external/sdcard/A...3900820.v2.exe");
							}
							if (pStatus == 18) {

								dataprogress
										.setText("external/sdcard/A...3999898880.v2.exe");
								ScanFileanim
										.setText("ScaningFile");
							}
							if(pStatus==19){
								dataprogress
										.setText("external/sdcard/A...39998900820.v2.pdf");
							}
                            if (pStatus == 20) {

                                dataprogress
                                        .setText("external/sdcard/A...0.v2.exe");
                            }
                            if (pStatus == 21) {

                                dataprogress
                                        .setText("external/sdcard/A...0.v2.pdf");
                            }
							 if(pStatus==22){
								 dataprogress
										 .setText("external/sdcard/A...4689032b0.v2.exe");
							 }
							if (pStatus == 23) {

								dataprogress
										.setText("external/sdcard/A..7890654334367.0.v2.pdf");
								ScanFileanim
										.setText("ScaningFile....");
							}
                            if(pStatus==24){
                                dataprogress
                                        .setText("external/sdcard/A...9990.v2.pdf");
                            }
                            if(pStatus==25){
                                dataprogress
                                        .setText("external/sdcard/A...99999999.v2.pdf");
                            }
                            if(pStatus==26){
                                dataprogress
                                        .setText("external/sdcard/A...103059990.v2.pdf");
                            }
                            if(pStatus==27){
                                dataprogress
                                        .setText("external/sdcard/A...1345@9990.v2.pdf");
                            }
                             if(pStatus==28){
                                 dataprogress
                                         .setText("external/sdcard/A...#@g9990.v2.pdf");
                             }
                            if(pStatus==29){
                                dataprogress
                                        .setText("external/sdcard/A...#@g097769990.v2.pdf");
                            }
							if (pStatus == 30) {

								dataprogress
										.setText("external/sdcard/A...#@g9990.v2.txt");
							}
							if (pStatus == 31) {

								dataprogress
										.setText("external/sdcard/A...8765490.v2.txt");
							}
							if (pStatus == 32) {

								dataprogress
										.setText("external/sdcard/A...67960543990.v2.txt");
								ScanFileanim
										.setText("ScaningFile....");
							}
							// Runs right after the block above for the same step, so at 32 the
							// path left on screen is this one, and only the caption from the
							// earlier block remains.
							if(pStatus==32){
								dataprogress
										.setText("external/sdcard/A...679605439ppp90.v2.txt");
							}
							if (pStatus == 33) {

								dataprogress
										.setText("external/sdcard/A..67960548976543233990.v4.txt");
							}
							if (pStatus == 35) {

								dataprogress
										.setText("external/sdcard/B...67960543990.v2.txt");

							}
                            if (pStatus == 36) {

                                dataprogress
                                        .setText("external/sdcard/B..67960543990.v2.txt");

                            }
							if (pStatus == 37) {

								dataprogress
										.setText("external/sdcard/B...67960543990.v2.txt");
							}
							if (pStatus == 38) {

								dataprogress
										.setText("external/sdcard/B...679605.txt");

							}
							if(pStatus==39){
								dataprogress
										.setText("external/sdcard/B...Ptemp67960543990.v2.txt");
							}
                            if(pStatus==40){
                                dataprogress
                                        .setText("external/sdcard/B...67960888543990.v2.txt");

                            }
							if (pStatus == 41) {

								dataprogress
										.setText("external/sdcard/B...6796054399ii900.v2.txt");

							}
							if(pStatus==46){
								dataprogress
										.setText("external/sdcard/B...6796054657444683990.v2.txt");
							}
							// From here on the branches are sparse (66, 70, 80, then 90 to 95), so
							// the path text stays the same for many steps at a time.
							if (pStatus == 66) {

								dataprogress
										.setText("external/sdcard/B...543990.v2.txt");
							}
							if (pStatus == 70) {

								dataprogress
										.setText("external/sdcard/B...67960543960543%90.v2.txt");
								ScanFileanim
										.setText("ScaningFile.....");
							}
                            if (pStatus == 80) {

                                dataprogress
                                        .setText("external/sdcard/B...67960up6543990.v2.txt");
                            }

							if (pStatus == 90) {

								dataprogress
										.setText("external/sdcard/B..67960546793990.v2.txt");
								ScanFileanim
										.setText("ScaningFile....");
							}
							if (pStatus == 91) {

								dataprogress
										.setText("external/sdcard/B...960543990.v2.txt");
							}
							if (pStatus == 92) {

								dataprogress
										.setText("external/sdcard/B.......67960543990.v2.txt");
								ScanFileanim
										.setText("ScaningFile..");
							}
							if (pStatus == 93) {

								dataprogress
										.setText("external/sdcard/B...//temp/67960543990.v2.txt");
							}
							if(pStatus==94){
								dataprogress
										.setText("external/sdcard/B...//temp/temp/643990.v2.txt");
								ScanFileanim
										.setText("ScaningFile..");
							}

							if (pStatus == 95) {

								dataprogress
										.setText("external/sdcard/B..//temp/67960543990.v2.txt");
								ScanFileanim
										.setText("ScaningFile.....");
							}
							// The final step hides the bar, the path, the caption and the
							// percentage, leaving the layout empty while the worker switches
							// screens.
							if (pStatus == 100) {

								mProgress.setVisibility(View.GONE);
								dataprogress.setVisibility(View.GONE);
								ScanFileanim.setVisibility(View.GONE);
								tv.setVisibility(View.GONE);
							}

						}

					});
					try {

						// This sleep alone paces the scan; changing it changes the total run time,
						// which is 100 times this value.
						Thread.sleep(100);

					} catch (InterruptedException e) {
						// An interrupt is only printed and the loop carries on, so interrupting
						// the thread does not end the scan early.
						e.printStackTrace();
					}

				}
				if (pStatus == 3) {
					dataprogress.setText("My Awesome Text");

					System.out.print("3progress");
				}
				if (pStatus == 4) {

					dataprogress.setText(" Text");
					System.out.print("4progress");
				}

				// The loop only exits once the counter reaches 100 after stepping by one from 0,
				// so this branch runs once at the end, unless the user has left or rotated the
				// screen by then.
				if (pStatus == 100 && !isFinishing() && !isChangingConfigurations()) {

					System.out.print("100progress");
					// Reached from the worker thread after the last step has been posted, and the
					// checks above keep it from firing while the activity is finishing or being
					// recreated.
					Intent it = new Intent(
							InternalScanefiless.this,
							Arc_internalDoneTick.class);
					startActivity(it);
					// Finishing removes the scan from the back stack, so Back from the done screen
					// does not return to a finished scan.
					InternalScanefiless.this.finish();
				}

			}

		}).start();

	}

}
