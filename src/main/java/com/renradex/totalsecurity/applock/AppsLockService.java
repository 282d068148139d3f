/*
 * Runs a one-second polling loop that finds which package is in the foreground and, when it is a
 * locked package, opens a pattern or number login screen. The loop is a Runnable that reposts
 * itself on a Handler created by the first start command and removed in onDestroy. Foreground
 * detection uses usage stats from Lollipop on and the running-task list before that. Lock state is
 * shared with the login screens through MyPrefs, where the stored locked package and two open
 * flags decide whether a lock screen is shown or the flags are cleared.
 */
package com.renradex.totalsecurity.applock;

import android.app.ActivityManager;
import android.app.Service;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;

import com.renradex.totalsecurity.MyPrefs;
import com.renradex.totalsecurity.numberlock.LoginPatternActivity;
import com.renradex.totalsecurity.numberlock.LoginScreenActivity;

import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

public class AppsLockService extends Service {
    String lockedApp;
    LockedAppDataBase lockedAppDataBase;
    MyPrefs myPrefs;
    private Handler handler;


    @Override
    public void onCreate() {
        super.onCreate();
        lockedAppDataBase = new LockedAppDataBase(getApplicationContext());

    }

    /**
     * Each run checks once, then schedules the next run 1000 ms later; the chain stops only when
     * onDestroy removes the pending post. The Handler is created in onStartCommand, so these runs
     * happen on the main thread, including the database read in checkApp.
     */
    Runnable runnableTask = new Runnable() {
        @Override
        public void run() {
            checkApp();
            handler.postDelayed(runnableTask, 1000);

        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    int counter = 0;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Rebuilt on every start command. The loop reads this field, so it must be set before the
        // first post below.
        myPrefs = new MyPrefs(getApplicationContext());
        // Only the first start command makes the Handler and posts; later ones find the loop
        // already running.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(runnableTask, 1000);
        }

        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand again and restarts the loop on a fresh handler.
        return START_STICKY;

    }

    /**
     * Returns a package name, the string "no any app" or "stats null", or an exception message.
     * checkApp compares any of these against locked package names like any other value.
     */
    private String getCurrentTopActivity() {
        String strProcessName = "no any app";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            UsageStatsManager mUsageStatsManager = (UsageStatsManager) getSystemService(Context.USAGE_STATS_SERVICE);
            final long timeEnd = System.currentTimeMillis();
            // Looks back 10 × 60 × 1000 = 600000 ms, which is ten minutes.
            final long timeBegin = timeEnd - 10 * 60 * 1000;


            List<UsageStats> mUsageStatsList = mUsageStatsManager.queryUsageStats(
                    UsageStatsManager.INTERVAL_DAILY, timeBegin, timeEnd);
            if (mUsageStatsList != null) {
                // Keyed by last-used time, so lastKey gives the most recently used package. Two
                // packages with the same time keep only the one iterated last. An empty list
                // leaves "no any app".
                SortedMap<Long, UsageStats> mySortedMap = new TreeMap<>();
                for (final UsageStats usageStats : mUsageStatsList) {
                    mySortedMap.put(usageStats.getLastTimeUsed(), usageStats);

                }


                if (mySortedMap != null && !mySortedMap.isEmpty()) {
                    strProcessName = mySortedMap.get(mySortedMap.lastKey()).getPackageName();
                    return strProcessName;
                }
            } else {
                strProcessName = "stats null";
            }
        } else {

            try {
                ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

                // Asks for one task, the front one, and reads the package of its top activity.
                List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
                ComponentName componentInfo = taskInfo.get(0).topActivity;
                strProcessName = componentInfo.getPackageName();

            } catch (Exception e) {

                e.printStackTrace();
                strProcessName = e.getMessage();


            }
        }
        return strProcessName;
    }

    /**
     * Closes the database helper if this object is finalized.
     */
    @Override
    protected void finalize() throws Throwable {
        if (lockedAppDataBase != null) {
            lockedAppDataBase.close();
        }
        super.finalize();
    }

    private void checkApp() {

        final String strProcessName = getCurrentTopActivity();
        System.out.println("wat" + strProcessName);
        System.out.println("current top app:  " + strProcessName);

        // Each locked package is tested against the current front package, so the three branches
        // below run once for each locked entry.
        for (final String lockedPackage : lockedAppDataBase.getAllLockedApps()) {
            // Shows a lock screen only when the front app is this locked package, is not this
            // app's own package, and neither open flag is set. This keeps a lock screen that is
            // already showing from being opened again.
            if (lockedPackage.trim().equalsIgnoreCase(strProcessName) && (!strProcessName.equals("com.renradex.zplussecurity"))
                    && !myPrefs.isPasswordAccessOpen() && !myPrefs.isApplicationOpen()) {

                // Posted rather than run inline, so the prefs are written only when the post runs.
                // The pattern screen is chosen if a pattern was picked, otherwise the number
                // screen. FLAG_ACTIVITY_NEW_TASK is needed because a Service has no task of its
                // own.
                handler.post(new Runnable() {
                    @Override
                    public void run() {

                        myPrefs.setLockedApp(strProcessName);
                        System.out.println("LOked App in Service class......." + myPrefs.getLockedApp());
                        myPrefs.setPasswordAccessOpen(true);
                        myPrefs.setApplicationOpen(true);
                        if (myPrefs.isChoosepattern()) {
                            Intent patternLoginIntent = new Intent(getApplicationContext(), LoginPatternActivity.class);
                            patternLoginIntent.putExtra("is_lock_app", true);
                            patternLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            startActivity(patternLoginIntent);

                        } else {
                            Intent numberLoginIntent = new Intent(getApplicationContext(), LoginScreenActivity.class);
                            numberLoginIntent.putExtra("is_lock_app", true);
                            numberLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
                            startActivity(numberLoginIntent);
                        }
                    }
                });
            } else if (strProcessName.equalsIgnoreCase(myPrefs.getLockedApp())) {
                // When the front app is the stored locked package and both flags are set, both
                // flags are cleared.
                if (strProcessName.equalsIgnoreCase(myPrefs.getLockedApp()) && myPrefs.isPasswordAccessOpen() && myPrefs.isApplicationOpen()) {
                    myPrefs.setApplicationOpen(false);
                    myPrefs.setPasswordAccessOpen(false);
                }
            } else {
                // Any other front package clears both flags, except this app's own package, so the
                // flags survive while its login screen is in front.
                if (!strProcessName.equalsIgnoreCase("com.renradex.zplussecurity")) {
                    myPrefs.setApplicationOpen(false);
                    myPrefs.setPasswordAccessOpen(false);
                }
            }
        }
    }

    /**
     * Stops the polling chain and closes the helper.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(runnableTask);
        lockedAppDataBase.close();

    }


}
