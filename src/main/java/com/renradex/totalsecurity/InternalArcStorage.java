/*
 * Plays a timed circular progress run from 0% to 100% and then opens Arc_internalDoneTick.
 * onCreate sets up the progress bar, warns by toast if external storage is not mounted, and starts
 * a background thread that raises pStatus by one every 100 ms. Each step is posted through a
 * main-thread Handler to a task that updates the bar, the percentage text and, for chosen step
 * values, fixed path and scan captions; no file is read. At step 100 the task hides those views,
 * and after the loop the thread opens the next screen and closes this one.
 */
package com.renradex.totalsecurity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class InternalArcStorage extends Activity {

	/**
	 * Step counter from 0 to 100; only the background thread writes it, and each posted UI task
	 * reads a copy rather than this field.
	 */
	int pStatus = 0;
	TextView tv, dataprogress, ScanFileanim;
	RelativeLayout BackgrundChng;

	/**
	 * Built while the activity is constructed on the main thread, so tasks posted to it run on the
	 * UI thread, where the views may be touched.
	 */
	private Handler handler = new Handler();
	boolean mExternalStorageAvailable = false;
	boolean mExternalStorageWriteable = false;
	String state = Environment.getExternalStorageState();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_internal_arc_storage);
		System.out.print("Jordan progressbar");
		dataprogress = (TextView) findViewById(R.id.dataprogress);
		BackgrundChng = (RelativeLayout) findViewById(R.id.backgrundcolorchng);
		ScanFileanim = (TextView) findViewById(R.id.scanfileanim);

		Drawable drawable = getResources().getDrawable(R.drawable.circular);

		final ProgressBar mProgress = (ProgressBar) findViewById(R.id.circularProgressbar);
		// Starts empty with a full secondary track, so the circle begins at 0 and fills as the
		// steps set the main progress.
		mProgress.setProgress(0); // Main Progress
		mProgress.setSecondaryProgress(100); // Secondary Progress
		mProgress.setMax(100); // Maximum Progress
		mProgress.setProgressDrawable(drawable);

		Boolean isSDPresent = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		// The check only warns; the progress run below starts either way.
		if (!isSDPresent) {
			// if external storage is not available, display an alert

			Toast.makeText(getApplicationContext(),
					"External storage is not available!!! =)",
					Toast.LENGTH_LONG).show();

		}

		tv = (TextView) findViewById(R.id.tv);

		// The worker thread drives every step and holds this activity, so it keeps counting to 100
		// even after the screen is left.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Starting from 0 with steps of one, the loop runs exactly 100 times; with the 100
				// ms sleep the run lasts about ten seconds.
				while (pStatus < 100) {

					// Incremented before posting; the posted task keeps its own copy, so each step
					// shows its own value and caption.
					pStatus += 1;

					handler.post(new Runnable() {
						// Copied when the task object is built, before post; it shadows the outer
						// field, so every pStatus read in run() uses this copy.
						final int pStatus = InternalArcStorage.this.pStatus;

						public void run() {

							// With max 100 the value is the percentage itself, e.g. step 37 fills
							// 37% of the ring and shows "37%".
							mProgress.setProgress(pStatus);
							tv.setText(pStatus + "%");

							// These are separate ifs, not else-if, so every test runs on each
							// step; only an exact match changes a caption.
							if (pStatus == 1) {

								// Step 1 sets both captions, so the first path text and scan label
								// appear on the first visible step.
								dataprogress
										.setText("Internal/storage/card/A...3999899084.v2.exo");
								ScanFileanim.setText("ScaningFile..");

							}

							if (pStatus == 2) {

								dataprogress
										.setText("Internal/storage/A...39998900820.v2.exo");

							}

							if (pStatus == 3) {

								dataprogress
										.setText("Internal/storage/A...39998920.v2.exo");

							}
							if (pStatus == 4) {

								dataprogress
										.setText("Internal/storage/A.....4.v2.exo");
								ScanFileanim.setText("ScaningFile....");

							}

							if (pStatus == 5) {

								dataprogress
										.setText("Internal/storage/A...399989765820.v2.exo");

							}
							if (pStatus == 6) {

								dataprogress
										.setText("Internal/storage/A...v2.exo");
								ScanFileanim.setText("Scaning..");

							}

							if (pStatus == 7) {

								dataprogress
										.setText("Internal/storage/A...39998900000820.v2.exo");

							}
							if (pStatus == 8) {

								dataprogress
										.setText("Internal/storage/A...399989820.v2.axo");
								ScanFileanim.setText("ScaningFile...");

							}

							// There is no block for 9, so the step-8 captions stay on screen
							// through step 9.
							if (pStatus == 10) {

								dataprogress
										.setText("Internal/storage/A...3999890001230820.v2.exe");

							}
							if (pStatus == 11) {

								dataprogress
										.setText("Internal/storage/A...39998900846.v2.exo");
								ScanFileanim.setText("ScaningFile..");

							}

							if (pStatus == 12) {

								dataprogress
										.setText("Internal/storage/A...39998900820.v2.exe");

							}
							if (pStatus == 13) {

								dataprogress
										.setText("Internal/storage/A...39998900820.v3.exe");
								ScanFileanim.setText("ScaningFile.....");

							}

							if (pStatus == 14) {

								dataprogress
										.setText("Internal/storage/A...3999890089920.v2.exe");

							}

							if (pStatus == 15) {

								dataprogress
										.setText("Internal/storage/A...900820.v2.exe");

							}

							if (pStatus == 16) {

								dataprogress
										.setText("Internal/storage/A...666639998900820.v2.exe");
								ScanFileanim.setText("ScaningFile..");

							}
							if (pStatus == 17) {

								dataprogress
										.setText("Internal/storage/A...3900820.v2.exe");

							}

							if (pStatus == 18) {

								dataprogress
										.setText("Internal/storage/A...3999898880.v2.exe");
								ScanFileanim.setText("ScaningFile");

							}

							if (pStatus == 19) {

								dataprogress
										.setText("Internal/storage/A...39998900820.v2.pdf");

							}
							if (pStatus == 20) {

								dataprogress
										.setText("Internal/storage/A...0.v2.exe");

							}

							if (pStatus == 21) {

								dataprogress
										.setText("Internal/A...0.v2.pdf");

							}
							if (pStatus == 22) {

								dataprogress
										.setText("Internal/storage/A...4689032b0.v2.exe");

							}
							if (pStatus == 23) {

								dataprogress
										.setText("Internal/storage/A..7890654334367.0.v2.pdf");
								ScanFileanim.setText("ScaningFile....");

							}

							if (pStatus == 24) {

								dataprogress
										.setText("Internal/storage/A...9990.v2.pdf");

							}
							if (pStatus == 25) {

								dataprogress
										.setText("Internal/storage/B...99999999.v2.pdf");

							}

							if (pStatus == 26) {

								dataprogress
										.setText("Internal/storage/B...103059990.v2.pdf");
							}
							if (pStatus == 27) {

								dataprogress
										.setText("Internal/storage/B...1345@9990.v2.pdf");
							}
							if (pStatus == 28) {

								dataprogress
										.setText("Internal/storage/B...#@g9990.v2.pdf");
							}
							if (pStatus == 29) {

								dataprogress
										.setText("Internal/storage/B...#@g097769990.v2.pdf");
							}
							if (pStatus == 30) {

								dataprogress
										.setText("Internal/storage/B...#@g9990.v2.txt");
							}
							if (pStatus == 31) {

								dataprogress
										.setText("Internal/storage/B...8765490.v2.txt");
							}
							if (pStatus == 32) {

								dataprogress
										.setText("Internal/storage/B...67960543990.v2.txt");
								ScanFileanim.setText("ScaningFile....");
							}
							// Both blocks for 32 run in turn: the path text from this one replaces
							// the first, while the scan caption set just above stays.
							if (pStatus == 32) {

								dataprogress
										.setText("Internal/storage/B...679605439ppp90.v2.txt");
							}
							if (pStatus == 33) {

								dataprogress
										.setText("Internal/storage/B...67960548976543233990.v4.txt");
							}
							// No block for 34, so the step-33 path stays shown for two steps.
							if (pStatus == 35) {

								dataprogress
										.setText("Internal/storage/B...67960543990.v2.txt");
							}
							if (pStatus == 36) {

								dataprogress
										.setText("Internal/storage/B..67960543990.v2.txt");
							}
							if (pStatus == 37) {

								dataprogress
										.setText("Internal/storage/B...67960543990.v2.txt");
							}
							if (pStatus == 38) {

								dataprogress
										.setText("Internal/storage/B...679605.txt");
							}
							if (pStatus == 39) {

								dataprogress
										.setText("Internal/storage/B...Ptemp67960543990.v2.txt");
							}
							if (pStatus == 40) {

								dataprogress
										.setText("Internal/storage/B...67960888543990.v2.txt");
							}
							if (pStatus == 41) {

								dataprogress
										.setText("Internal/storage/B...6796054399ii900.v2.txt");
							}
							// From 42 on, captions change only at 46, 66, 70, 80 and 90 to 95, so
							// each path text stays up for several steps, e.g. the step-46 text
							// lasts until 65.
							if (pStatus == 46) {

								dataprogress
										.setText("Internal/storage/B...6796054657444683990.v2.txt");
							}
							if (pStatus == 66) {

								dataprogress
										.setText("Internal/storage/B...543990.v2.txt");
							}
							if (pStatus == 70) {

								dataprogress
										.setText("Internal/storage/B...67960543960543%90.v2.txt");
								ScanFileanim.setText("ScaningFile.....");
							}
							if (pStatus == 80) {

								dataprogress
										.setText("Internal/storage/B...67960up6543990.v2.txt");
							}
							if (pStatus == 90) {

								dataprogress
										.setText("Internal/storage/B...67960546793990.v2.txt");
								ScanFileanim.setText("ScaningFile....");
							}
							if (pStatus == 91) {

								dataprogress
										.setText("Internal/storage/B...960543990.v2.txt");
							}

							if (pStatus == 92) {

								dataprogress
										.setText("Internal/storage/B.......67960543990.v2.txt");
								ScanFileanim.setText("ScaningFile..");
							}

							if (pStatus == 93) {

								dataprogress
										.setText("Internal/storage/B...//temp/67960543990.v2.txt");
							}

							if (pStatus == 94) {

								dataprogress
										.setText("Internal/storage/B...//temp/temp/643990.v2.txt");
								ScanFileanim.setText("ScaningFile..");
							}
							if (pStatus == 95) {

								dataprogress
										.setText("Internal/storage/B.//temp/67960543990.v2.txt");
								ScanFileanim.setText("ScaningFile.....");
							}

							// The last step hides the bar, percentage and both captions, leaving
							// the rest of the layout in view.
							if (pStatus == 100) {
								mProgress.setVisibility(ProgressBar.GONE);
								dataprogress.setVisibility(TextView.GONE);
								ScanFileanim.setVisibility(TextView.GONE);
								tv.setVisibility(TextView.GONE);

							}
						}

					});

					try {
						// Paces the posts; the UI tasks run on the main thread whenever it is
						// free, independent of this sleep.
						Thread.sleep(100);
					} catch (InterruptedException e) {
						// An interrupt is only logged; the loop keeps counting, so interrupting
						// the thread does not stop the run.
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
				// pStatus is always 100 after the loop; unless the user has left or rotated this
				// screen, the next screen is opened and this activity is closed so Back does not
				// return to the progress screen.
				if (pStatus == 100 && !isFinishing() && !isChangingConfigurations()) {
					System.out.print("100progress");
					
					// The post for step 100 is followed by one more 100 ms sleep before the loop
					// exits, so the hiding task has normally been queued well before this intent
					// is sent.
					Intent intent = new Intent(InternalArcStorage.this,
							Arc_internalDoneTick.class);
					startActivity(intent);
					// finish() is called from the worker thread right after startActivity, so the
					// new screen is launched before this one is closed.
					finish();

				}

			}
		}).start();

	}

}
