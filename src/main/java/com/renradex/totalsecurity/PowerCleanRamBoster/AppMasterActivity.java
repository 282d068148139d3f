/*
 * Shows a dashboard activity with two arc gauges, one for free RAM and one for storage. Their fill
 * targets are worked out once in setListenersAndValues, and two Timers then step them up one unit
 * every 30 ms by posting back to the UI thread. Button taps either open system Settings screens
 * directly or start a per-button chain of animations. In each chain, the end callback in
 * onAnimationEnd starts the next step, and the last step launches another activity and finishes
 * this one. Shared counter and target fields link the timer ticks to the computed values, so
 * targets must be set before the timers run. My_Prefs supplies the exit dialog text and receives
 * values from a Volley JSON response.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StatFs;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.format.Formatter;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renradex.totalsecurity.PrivacyPolicyActivity;
import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.ViewPager_Activity;
import com.renradex.totalsecurity.volley_works.CustomJsonObjectRequest;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the four dashboard buttons and as the single
 * AnimationListener for every loaded Animation, telling animations apart by reference equality
 * against its fields.
 */
public class AppMasterActivity extends AppCompatActivity implements View.OnClickListener, Animation.AnimationListener {

    private static final String TAG = AppMasterActivity.class.getName();

    ImageView btback_btn;
	ImageButton cleanJunk;
	ImageButton appManager;
	ImageButton memoryBooster;
	ImageButton callManager;
    Dialog myDialog;
    My_Prefs my_prefs;
	ArcProgress ramSeek;
	ArcProgress storageSeek;
	   View exitDialogView;
	    ImageView iv_promotedappimage;
	    TextView tv_promotedappdesc;
	RelativeLayout rl_promotionback;
	ImageView booster_bg,appManager_bg,junk_bg;
	
	Animation junk_fade_in,app_fade_in,booster_fade_in,call_fade_in;
	Animation junk_rotate_btn,app_rotate,booster_rotate,call_rotate;
	Animation junk_fadeOut,app_fade_out,booster_fadeOut,call_fadeOut;
	Animation junk_zoomOut,app_zoomOut,booster_zoomOut,call_zoomOut;
	Animation app_fadeOutLast,junk_fadeOutLast,booster_fadeOutLast,call_fadeOutLast;
	
	Timer timer,ramTimer;
	/**
	 * incrementingvalue and ramIncrement count the storage and RAM gauge steps already drawn;
	 * setprogressValue and setRamPrgoress are the percentages each count climbs to before its
	 * timer is cancelled.
	 */
	int incrementingvalue=0,ramIncrement=0,setRamPrgoress,setprogressValue;
	final int REQUEST_CODE_SOME_FEATURES_PERMISSIONS=1;

	LinearLayout progressBar,myAppLayoutl;
	LinearLayout lay_arc,Backgroundcolor;
	TextView tv_junk,tv_app,tv_call,tv_boost;


	public static final String ACTION_SCAN_FINISHED = "cleaner.scan.finished";
	public static final String KEY_STORAGE_SCAN_RESULT = "storageScanResult";
	public static final String KEY_MEMORY_SCAN_RESULT = "memoryScanResult";
	TextView restExternal,totalExternal;

	AlertDialog alertDialog;
	String playstorelink,backcampid;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_app_master);

		 Backgroundcolor=(LinearLayout)findViewById(R.id.backgroundcolor);
		
		memoryBooster=(ImageButton)findViewById(R.id.batterychecks);
		// intitViews later finds this same view and calls setOnClickListener(this), and a view
		// keeps only its latest listener, so taps reach the batterychecks case in onClick rather
		// than this listener.
		memoryBooster.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {

		        Intent intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		        startActivity(intentBatteryUsage);

				
			}
		});
		
		callManager=(ImageButton)findViewById(R.id.datausess);
		// As with memoryBooster, intitViews replaces this listener, so the datausess case in
		// onClick is what handles taps.
		callManager.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				// Targets the Settings app's data usage activity by explicit class name; NEW_TASK
				// with CLEAR_TOP starts it in its own task.
				intent.setComponent(new ComponentName("com.android.settings",
						"com.android.settings.Settings$DataUsageSummaryActivity"));
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		btback_btn=(ImageView)findViewById(R.id.btback_btn);
		btback_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Starts ViewPager_Activity without finishing this one, so the dashboard stays on
				// the back stack.
				Intent intent=new Intent(AppMasterActivity.this,ViewPager_Activity.class);
				startActivity(intent);
			}
		});
		System.out.print("testt");
	     // Created before setimageForBack, which reads promotion fields from it, and before any
	     // Volley response handler stores into it.
	     my_prefs = new My_Prefs(getApplicationContext());

		// Order matters: intitViews binds the views that setListenersAndValues writes to, and
		// setListenersAndValues computes the gauge targets before time and timeRam begin stepping
		// toward them.
		intitViews();

		connectionCheck();

		setListenersAndValues();

		time();
		timeRam();
		 setimageForBack();
		
	}
	/**
	 * Builds, but does not show, an exit AlertDialog from the exit_dialog layout, filling the
	 * description from My_Prefs and caching the stored promoted URL and campaign id in fields.
	 */
	private void setimageForBack() {
		alertDialog = new AlertDialog.Builder(AppMasterActivity.this).create();
		exitDialogView = getLayoutInflater().inflate(R.layout.exit_dialog, null);
		alertDialog.setView(exitDialogView);
		
		iv_promotedappimage=(ImageView) exitDialogView.findViewById(R.id.imageview_promotedappimage);
		tv_promotedappdesc=(TextView) exitDialogView.findViewById(R.id.textview_promoteddappdesc);
		rl_promotionback=(RelativeLayout) exitDialogView.findViewById(R.id.relative_promotionback);
		
		playstorelink=my_prefs.getPromotedappurl();
		backcampid=my_prefs.getBackCampaignAppId();
		
		tv_promotedappdesc.setText(my_prefs.getPromotedappdesc());
		
	}
	/**
	 * Schedules the RAM gauge animation: first tick after 30 ms, then every 30 ms on the Timer's
	 * background thread. Each tick hops to the UI thread because ArcProgress is a view. Example: a
	 * target of 50 gives 51 drawing ticks, about 1.5 s, and the 52nd tick cancels ramTimer.
	 */
	private void timeRam(){
		  int delay=30;
		if (ramTimer!=null) ramTimer.cancel();
		ramTimer=new Timer();
		ramTimer.scheduleAtFixedRate(new TimerTask() {  //Schedule repeated task
		        @SuppressLint("NewApi")
				@Override
		        public void run() {
		        
		     AppMasterActivity.this.runOnUiThread(new Runnable() {
		    	 
                        public void run() {
                                setRamProgressAnimated();
                        }
                });
                  
  
		        }
			}, delay,30L);
		
		
	}
	
	/**
	 * Same scheme as timeRam, but for the storage gauge, driven by incrementingvalue toward
	 * setprogressValue and stopped through timer.
	 */
	public void time() {
		
		  int delay=30;
		if (timer!=null) timer.cancel();
		timer=new Timer();
		timer.scheduleAtFixedRate(new TimerTask() {  //Schedule repeated task
		        @SuppressLint("NewApi")
				@Override
		        public void run() {
		        
		     AppMasterActivity.this.runOnUiThread(new Runnable() {
		    	 
                        public void run() {
                                setProgressAnimated();
                        }
                });
                  
  
		        }
			}, delay,30L);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		
		// Resetting both counters makes the gauges replay from zero each time the activity returns
		// to the foreground; the new Timers replace the references held in timer and ramTimer.
		ramIncrement=0;
		incrementingvalue=0;
		
		time();
		timeRam();
	
	}
	@SuppressWarnings("deprecation")
	private void setListenersAndValues() {
		
		
		// Free RAM comes from MemoryInfo.availMem in bytes; dividing by 1024*1024 gives whole
		// megabytes, e.g. 471,859,200 bytes becomes 450.
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		ActivityManager activityManager = (ActivityManager)getSystemService(ACTIVITY_SERVICE);
		activityManager.getMemoryInfo(mi);
		long availableMegs = mi.availMem / 1048576L;
		System.out.println("RAMSIZES"+availableMegs);
		// Both gauges use a 0..100 scale so the computed targets read as percentages.
		ramSeek.setMax(100);
		
		
		ramProgressSet(availableMegs);
		
		ramSeek.setBottomText("RAM");
		ramSeek.setTextSize(25);
		
		// restExternal shows free space on the data directory and totalExternal the total size of
		// the external storage volume, both as Formatter text.
		restExternal.setText(getInternalStorage());
		totalExternal.setText(getTotalInternalStorage());
		
		storageSeek.setBottomText("STORAGE");
		storageSeek.setTextSize(35);
		storageSeek.setMax(100);
		storageValue();
		
		
	}


	/**
	 * Maps free RAM in MB to the RAM gauge target in 100 MB bands, each band rounding up to the
	 * next multiple of ten, e.g. 450 MB falls in the <=500 band and gives 50; above 900 MB it
	 * gives 98.
	 */
	private void ramProgressSet(long availableMegs) {
		
		if (availableMegs<=100) {
			setRamPrgoress=10;
		}else if (availableMegs<=200) {
			setRamPrgoress=20;
		}else if (availableMegs<=300) {
			
			// The 201 to 300 MB band also turns the background red; no other band changes the
			// color.
			Backgroundcolor.setBackgroundColor(Color.RED);
			setRamPrgoress=30;
		}else if (availableMegs<=400) {
			setRamPrgoress=40;
		}else if (availableMegs<=500) {
			setRamPrgoress=50;
		}else if (availableMegs<=600) {
			setRamPrgoress=60;
		}else if (availableMegs<=700) {
			setRamPrgoress=70;
		}else if (availableMegs<=800) {
			setRamPrgoress=80;
		}else if (availableMegs<=900) {
			setRamPrgoress=90;
		}else {
			setRamPrgoress=98;
		}
		
	}


	/**
	 * Picks the storage gauge target from the unit in the formatted free-space text: MB gives 50,
	 * KB gives 25, plain bytes give 15, and GB goes on to look at the total size string. Each test
	 * calls getInternalStorage again, so every branch re-queries StatFs.
	 */
	private void storageValue() {
	
		// Order matters: "MB", "KB" and "GB" all contain "B", so the plain "B" test must come last
		// to catch only byte-sized values.
		if (getInternalStorage().contains("MB")) {
				setprogressValue=50;
		}else if (getInternalStorage().toUpperCase().contains("KB")) {
			setprogressValue=25;
		}else if (getInternalStorage().contains("GB")) {
			
           // Drops the last two characters, the unit suffix that formatSize appends, and parses
           // the rest, e.g. "25GB" becomes "25" and then 25.0.
           String totalStorage=getTotalInternalMemorySize().substring(0,getTotalInternalMemorySize().length()-2);
			
			Float totalSize= Float.parseFloat(totalStorage);
			
			
		// Each band is bounded above, so the first true test is the size's own band: 2 up to 4 GB
		// yields 55, 25.0 reaches the totalSize>=13 branch for 92 and a red background, a value from 1
		// up to 2 reaches the totalSize>=1 branch for 35, and anything below 1 gets 98.
		if (totalSize>=2 && totalSize<4) {
			setprogressValue=55;
		}else if (totalSize>=4 && totalSize<6) {
			setprogressValue=66;
		}else if (totalSize>=6 && totalSize<10) {
			setprogressValue=75;
		}else if (totalSize>=10 && totalSize<13) {
			setprogressValue=84;
		}else if (totalSize>=13) {
			
			Backgroundcolor.setBackgroundColor(Color.RED);
			
			setprogressValue=92;
		}else if (totalSize>=1) {
			setprogressValue=35;
		}else{
			setprogressValue=98;
		}
			
		}else if (getInternalStorage().contains("B")) {
			setprogressValue=15;
		}
		
	}
	/**
	 * One storage gauge tick: draws the current count, then increments it, so progress runs from 0
	 * to setprogressValue inclusive. Once the count passes the target, the timer is cancelled and
	 * ticks stop.
	 */
	private void setProgressAnimated(){
		
	
		if (incrementingvalue<=setprogressValue) {
			storageSeek.setProgress(incrementingvalue);
			incrementingvalue++;
			
		}else{
			
			timer.cancel();
			
		}
	
		}
	 /**
	  * RAM counterpart of setProgressAnimated, using ramIncrement, setRamPrgoress and ramTimer.
	  */
	 private void setRamProgressAnimated(){
			
			
			if (ramIncrement<=setRamPrgoress) {
				ramSeek.setProgress(ramIncrement);
				ramIncrement++;
				
			}else{
				
				ramTimer.cancel();
				
			}
		
		}

	/**
	 * Binds views, registers this activity as click listener, and loads five animations per button
	 * (fade in, rotate, fade out, zoom out, final fade out). Each is a separate Animation instance
	 * so onAnimationEnd can tell which step of which chain finished.
	 */
	private void intitViews() {


	
		storageSeek=(ArcProgress)findViewById(R.id.storageSeek);
		ramSeek=(ArcProgress)findViewById(R.id.ramSeek);

		cleanJunk =(ImageButton) findViewById(R.id.CleanJunk);
		restExternal=(TextView)findViewById(R.id.restExternal);
		totalExternal=(TextView)findViewById(R.id.totalExternal);

		appManager=(ImageButton)findViewById(R.id.appManager);
		// Re-finds the same views bound in onCreate; the setOnClickListener(this) calls below
		// replace the listeners attached there.
		memoryBooster=(ImageButton)findViewById(R.id.batterychecks);
		callManager=(ImageButton)findViewById(R.id.datausess);

		junk_bg=(ImageView)findViewById(R.id.junk_bg);
		// Looked up by the same id as appManager, so the app-manager chain animates the button
		// view itself.
		appManager_bg=(ImageView)findViewById(R.id.appManager);
		
		tv_junk=(TextView)findViewById(R.id.tv_junk);
		tv_app=(TextView)findViewById(R.id.tv_app);

		
		lay_arc=(LinearLayout)findViewById(R.id.lay_arc);
        myAppLayoutl=(LinearLayout)findViewById(R.id.myAppLayout);
		progressBar=(LinearLayout)findViewById(R.id.ll_progressBar);

		cleanJunk.setOnClickListener(this);
		callManager.setOnClickListener(this);
		appManager.setOnClickListener(this);
		memoryBooster.setOnClickListener(this);

		junk_fade_in=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		app_fade_in=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		booster_fade_in=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		call_fade_in=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in);
		
		junk_rotate_btn=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_btn);
		app_rotate=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_btn);
		booster_rotate=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_btn);
		call_rotate=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_btn);
		
		app_fade_out=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		junk_fadeOut=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		booster_fadeOut=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		call_fadeOut=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		
		app_zoomOut=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
		junk_zoomOut=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
		booster_zoomOut=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
		call_zoomOut=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_out);
		
		app_fadeOutLast=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		junk_fadeOutLast=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		
		booster_fadeOutLast=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
		call_fadeOutLast=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);


		// Binding listener
		
		junk_fade_in.setAnimationListener(this);
		// Every animation reports to this activity; the callbacks compare the Animation reference,
		// not the view it runs on.
		app_fade_in.setAnimationListener(this);
		booster_fade_in.setAnimationListener(this);
		call_fade_in.setAnimationListener(this);

		junk_rotate_btn.setAnimationListener(this);
		app_rotate.setAnimationListener(this);
		booster_rotate.setAnimationListener(this);
		call_rotate.setAnimationListener(this);

		app_fade_out.setAnimationListener(this);
		junk_fadeOut.setAnimationListener(this);
		booster_fadeOut.setAnimationListener(this);
		call_fadeOut.setAnimationListener(this);

		app_zoomOut.setAnimationListener(this);
		junk_zoomOut.setAnimationListener(this);
		booster_zoomOut.setAnimationListener(this);
		call_zoomOut.setAnimationListener(this);


		app_fadeOutLast.setAnimationListener(this);
		junk_fadeOutLast.setAnimationListener(this);
		booster_fadeOutLast.setAnimationListener(this);
		call_fadeOutLast.setAnimationListener(this);
	}





	/**
	 * Free bytes on the data partition as availableBlocks times blockSize, passed through
	 * formatSize.
	 */
	public static String getAvailableInternalMemorySize() {
	    File path = Environment.getDataDirectory();

	    StatFs stat = new StatFs(path.getPath());
	    long blockSize = stat.getBlockSize();
	    long availableBlocks = stat.getAvailableBlocks();
	    return formatSize(availableBlocks * blockSize);

	}

	/**
	 * Total bytes of the data partition as blockCount times blockSize, passed through formatSize;
	 * storageValue relies on the two-letter suffix formatSize appends.
	 */
	public static String getTotalInternalMemorySize() {
	    File path = Environment.getDataDirectory();
	    StatFs stat = new StatFs(path.getPath());
	    
	    long blockSize = stat.getBlockSize();
	    long totalBlocks = stat.getBlockCount();

	    return formatSize(totalBlocks * blockSize);
	}
	
	
	@SuppressWarnings("deprecation")
	public String getInternalStorage() {
	    File path = Environment.getDataDirectory();
	    StatFs stat = new StatFs(path.getPath());
	    long blockSize = stat.getBlockSize();
	    long availableBlocks = stat.getAvailableBlocks();

	    return Formatter.formatFileSize(this.getApplicationContext(), availableBlocks * blockSize);
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
	public String getTotalInternalStorage() {
	    File path = Environment.getExternalStorageDirectory();
	    StatFs stat = new StatFs(path.getPath());
	    long totalBytes=stat.getTotalBytes();

	    return Formatter.formatFileSize(this.getApplicationContext(), totalBytes);
	}

	/**
	 * Divides by 1024 up to three times, stopping at GB and truncating at each step, then adds
	 * thousands commas and the suffix. Example: 5,368,709,120 bytes becomes 5,242,880 KB, then
	 * 5,120 MB, then 5, giving "5GB". A size of 500 stays below 1024 and returns "500" with no
	 * suffix.
	 */
	public static String formatSize(long size) {
	    String suffix = null;

	    if (size >= 1024) {
	        suffix = "KB";
	        size /= 1024;
	        if (size >= 1024) {
	            suffix = "MB";
	            size /= 1024;
	            if (size >= 1024) {
	                suffix = "GB";
	                size /= 1024;
	            }
	        }
	    }

	    StringBuilder resultBuffer = new StringBuilder(Long.toString(size));

	    // Commas go every three digits from the right, e.g. 2048 GB becomes "2,048GB"; values from
	    // 1000 to 1023 at any unit also get one, as in "1,023MB".
	    int commaOffset = resultBuffer.length() - 3;
	    while (commaOffset > 0) {
	        resultBuffer.insert(commaOffset, ',');
	        commaOffset -= 3;
	    }

	    if (suffix != null) resultBuffer.append(suffix);
	    return resultBuffer.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.CleanJunk:

			clearJunkWork();
			break;
		case R.id.appManager:
			
			appManagerWork();
			break;
			
		case R.id.datausess:
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setComponent(new ComponentName("com.android.settings",
					"com.android.settings.Settings$DataUsageSummaryActivity"));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			try {
				startActivity(intent);
			} catch (ActivityNotFoundException e) {
				Toast.makeText(this, "Data usage screen not available", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.batterychecks:


		        Intent intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
		        startActivity(intentBatteryUsage);

			break;

		default:
			break;
		}
	}

	/**
	 * Shows junk_bg, hides the junk label and starts the junk chain; onAnimationEnd drives the
	 * rest, ending in ClearJunkActivity.
	 */
	public void clearJunkWork(){

		junk_bg.setVisibility(View.VISIBLE);
	
		tv_junk.setVisibility(View.GONE);
	
		junk_bg.startAnimation(junk_fade_in);
	}

	/**
	 * Starts the app-manager chain on appManager_bg; onAnimationEnd carries it through to
	 * DeepCleaner.
	 */
	public void appManagerWork(){

		appManager_bg.setVisibility(View.VISIBLE);
		
		
		appManager_bg.startAnimation(app_fade_in);
	}

	public void memoryBoosterWork(){

	}


	public void callManagerWork(){

		tv_call.setVisibility(View.GONE);
	
		
	}

	@Override
	public void onAnimationStart(Animation animation) {

		if(animation==app_zoomOut){

			lay_arc.setVisibility(View.GONE);
		}
		if(animation==junk_zoomOut){

			lay_arc.setVisibility(View.GONE);
		}
		if(animation==booster_zoomOut){

			tv_junk.setVisibility(View.GONE);
		
			lay_arc.setVisibility(View.GONE);
		}
		if(animation==call_zoomOut){

			lay_arc.setVisibility(View.GONE);
		}

		
	}

	@Override
	public void onAnimationEnd(Animation animation) {

		if(animation==junk_fade_in){

			junk_bg.startAnimation(junk_rotate_btn);
		}
		if(animation==junk_rotate_btn){

			junk_bg.startAnimation(junk_fadeOut);
		}
		if(animation==junk_fadeOut){

			appManager.startAnimation(junk_zoomOut);
			cleanJunk.startAnimation(junk_zoomOut);
		
			callManager.startAnimation(junk_zoomOut);
			
			storageSeek.startAnimation(junk_zoomOut);
			ramSeek.startAnimation(junk_zoomOut);
		}

		// After zoom-out, the final fade runs on the buttons and gauges together before
		// navigation.
		if(animation==junk_zoomOut){

			appManager.startAnimation(junk_fadeOutLast);
			cleanJunk.startAnimation(junk_fadeOutLast);
		
			storageSeek.startAnimation(junk_fadeOutLast);
			ramSeek.startAnimation(junk_fadeOutLast);
		}

		if(animation==junk_fadeOutLast){

			// Finishing after starting ClearJunkActivity removes the dashboard from the back
			// stack.
			Intent intentJunk=new Intent(this, ClearJunkActivity.class);
			startActivity(intentJunk);
			
			finish();
		}		


		if(animation==app_fade_in){

			appManager_bg.startAnimation(app_rotate);
		}
		if(animation==app_rotate){

		appManager_bg.startAnimation(app_fade_out);
		}
		if(animation==app_fade_out){

			appManager.startAnimation(app_zoomOut);
		
			cleanJunk.startAnimation(app_zoomOut);
			
			storageSeek.startAnimation(app_zoomOut);
			ramSeek.startAnimation(app_zoomOut);
		}

		if(animation==app_zoomOut){

			appManager.startAnimation(app_fadeOutLast);
	
			cleanJunk.startAnimation(app_fadeOutLast);
			storageSeek.startAnimation(app_fadeOutLast);
			ramSeek.startAnimation(app_fadeOutLast);
		}

		if(animation==app_fadeOutLast){

			// Same pattern for the app-manager chain: DeepCleaner replaces this activity.
			Intent intent=new Intent(this, DeepCleaner.class);
			startActivity(intent);
			
			finish();
		}


	

		if(animation==booster_fade_in){

		}
		if(animation==booster_rotate){


			}

		if(animation==booster_fadeOut){

			appManager.startAnimation(booster_zoomOut);
		
			cleanJunk.startAnimation(booster_zoomOut);
			callManager.startAnimation(booster_zoomOut);
			
			storageSeek.startAnimation(booster_zoomOut);
			ramSeek.startAnimation(booster_zoomOut);
		}

		if(animation==booster_zoomOut){

			appManager.startAnimation(booster_fadeOutLast);
			cleanJunk.startAnimation(booster_fadeOutLast);
		
			storageSeek.startAnimation(booster_fadeOutLast);
			ramSeek.startAnimation(booster_fadeOutLast);
		}

		if(animation==booster_fadeOutLast){

			// BoostDoneActivity replaces this activity when the booster chain's final fade ends.
			Intent intentBoostDone=new Intent(this, BoostDoneActivity.class);
			startActivity(intentBoostDone);
			
			finish();
		}



		if(animation==call_fade_in){

		}
		if(animation==call_rotate){

			}

		if(animation==call_fadeOut){

			appManager.startAnimation(call_zoomOut);
		
			cleanJunk.startAnimation(call_zoomOut);
			
			storageSeek.startAnimation(call_zoomOut);
			ramSeek.startAnimation(call_zoomOut);
		}

		if(animation==call_zoomOut){

			appManager.startAnimation(call_fadeOutLast);
			cleanJunk.startAnimation(call_fadeOutLast);
		
			storageSeek.startAnimation(call_fadeOutLast);
			ramSeek.startAnimation(call_fadeOutLast);
		}

		if(animation==call_fadeOutLast){

			// CallActivity replaces this activity when the call chain's final fade ends.
			Intent intentCall=new Intent(this, CallActivity.class);
			startActivity(intentCall);
			
			finish();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
/********************for policy**********************/
    private void policyAlert()
    {
        // Non-cancelable dialog with no title, so only the accept, decline or link actions close
        // it. The window is set to full width with a transparent background so the layout's own
        // shape shows.
        myDialog = new Dialog(AppMasterActivity.this);
        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setContentView(R.layout.policy_dialog);
        myDialog.setCancelable(false);
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.show();
        Window window=myDialog.getWindow();
        window.setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final CheckBox doNotShowAgain = (CheckBox) myDialog.findViewById(R.id.dontshowagainpolicy);
        TextView policyRead=(TextView)myDialog.findViewById(R.id.policy_tv);
        String policyText = " time";

        int indexOfPP2 = policyText.indexOf("Privacy policy");

        // The click, italic and bold spans share one range computed from the phrase's index, so
        // the phrase is drawn bold italic and acts as a link.
        SpannableString spanableText = new SpannableString(policyText);
        ClickableSpan clickPP2 = new MyClickableSpan();
        spanableText.setSpan(clickPP2, indexOfPP2, indexOfPP2 + "Privacy policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC); //Span to make text italic
        spanableText.setSpan(italicSpan, indexOfPP2, indexOfPP2 + "Privacy policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD); //Span to make text bold
        spanableText.setSpan(boldSpan, indexOfPP2, indexOfPP2 + "Privacy policy".length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        policyRead.setText(spanableText);
        // LinkMovementMethod is what makes the ClickableSpan respond to taps.
        policyRead.setMovementMethod(LinkMovementMethod.getInstance());
        Button accept =(Button)myDialog.findViewById(R.id.acceptPolicy);
        accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
                // The choice is saved through My_Prefs only when "do not show again" is ticked;
                // otherwise the dialog just closes.
                if(doNotShowAgain.isChecked()) {
                    my_prefs.setPolicyRead(true);
                    my_prefs.setPolicyRead(true);

                }

            }
        });

        Button decline =(Button)myDialog.findViewById(R.id.declinePolicy);
        decline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();

                // Declining closes the dialog and ends the activity.
                finish();
            }
        });


    }

    /**********************for policy privacy text*******************************************/

    private class MyClickableSpan extends ClickableSpan {

        /**
         * Opening the policy screen also dismisses the dialog and finishes this activity.
         */
        public void onClick(View tv) {
            myDialog.dismiss();

            Intent iPolicy=new Intent(getApplicationContext(), PrivacyPolicyActivity.class);
            startActivity(iPolicy);
            finish();
        }

        public void updateDrawState(TextPaint ds) {// override updateDrawState
            // Draws the link blue and underlined.
            ds.setColor(Color.BLUE);
            ds.setUnderlineText(true); // set to false to remove underline
        }
    }


	public void connectionCheck()
	{
	}

    private void requestforAdMobID() {
    }

    private CustomJsonObjectRequest requestforAdmob(final String url) {
        // Builds, without queuing, a GET request whose JSON response is copied into My_Prefs; it
        // runs only once added to a Volley request queue.
        CustomJsonObjectRequest customJsonobjectRequest = new CustomJsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            String AdBuddizFullPage = response.getString("AdBuddizFullPage");
                            my_prefs.setAddbuddies(AdBuddizFullPage);
                            System.out.println("AdBuddizFullPage" + AdBuddizFullPage);
                            String AdmobFullPage = response.getString("AdmobFullPage");
                            my_prefs.setAddmob(AdmobFullPage);
                            System.out.println("AdMobFullPage" + AdmobFullPage);
                            String BannerAd = response.getString("BannerAd");
                            my_prefs.setAddbanner(BannerAd);
                            System.out.println("BannerAd" + BannerAd);
                            // The stored string also gates the promotion fields: only "1" stores
                            // the four promoted-app values that setimageForBack later reads.
                            my_prefs.setShowbackads(response.getString("ShowNativAds"));
                            if (response.getString("ShowNativAds").equals("1")) {

                                my_prefs.setBackCampaignAppId(response.getString("promotedappid"));
                                my_prefs.setPromotedappimage(response.getString("promotedappimage"));
                                my_prefs.setPromotedappurl(response.getString("promotedappurl"));
                                my_prefs.setPromotedappdesc(response.getString("promotedappdesc"));
                            }



                        } catch (JSONException e) {
                            // A missing key throws JSONException at its getString, so keys read
                            // earlier stay stored and the rest are skipped.
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("sampletest error"+error);

                    }
                });
        // 10,000 ms timeout, zero retries and the default backoff multiplier: the request makes
        // one attempt only.
        customJsonobjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return customJsonobjectRequest;
    }

    private void adMobFullPageAd() {
    }

    private void requestNewInterstitial() {
    }
    private void addAdmobAdListner1() {
    }

	/**
	 * Handler bound to the main thread when the activity is constructed; mAddIsLoaded is the
	 * runnable that onPause removes from it.
	 */
	Handler addMobHandler=new Handler();
	Runnable mAddIsLoaded=new Runnable() {
		@Override
		public void run() {
			AppMasterActivity.this.runOnUiThread(new Runnable() {

				@Override
				public void run() {

				}
			});

		}
	}
	;
	@Override
	protected void onPause() {
		super.onPause();
		// The null check makes later pauses no-ops; since the field is assigned only at
		// construction, the handler stays null after the first pause.
		if (addMobHandler!=null) {
			addMobHandler.removeCallbacks(mAddIsLoaded);
			addMobHandler=null;
		}

	}


    @Override
    public void onBackPressed() {


        // Finishing and then launching the home screen sends back presses to the launcher instead
        // of the previous activity.
        finish();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);


	}
    public void alertExit() {
	}

}
