/*
 * Builds the first tab of the main screen. Its tiles open the app-lock, boost and health-check
 * screens, a scan image opens percentageProgressbar, and a clean-junk tile runs a timed clean-up.
 * That path goes from clearCache, after 10 s, to deleteCache, killAllBackgroundProcesses and
 * cacheDialog, with the progress dialog shown around it. deleteCache writes a byte count into the
 * shared fsize field and cacheDialog reads it, so their order matters. The static helpers take
 * only a Context and use no fragment state.
 */
package com.renradex.totalsecurity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renradex.totalsecurity.PowerCleanRamBoster.AppMasterActivity;
import com.renradex.totalsecurity.PowerCleanRamBoster.BoostDoneActivity;
import com.renradex.totalsecurity.applock.AppSelectActivity;
import com.renradex.totalsecurity.volley_works.ConnectionCheck;

import java.io.File;
import java.util.List;

public class Tab1 extends Fragment implements View.OnClickListener {
    TextView tv_junk;
    boolean isPlay=false;
    ProgressBar progressBar;
    AnimationDrawable frame;
    private Sample sample;
    /**
     * Created once in viewById and shown or dismissed only through showpDialog and hidepDialog. It
     * is not cancelable, so only hidepDialog closes it.
     */
    ProgressDialog pDialog;
    ImageView securedImagess, junk_bg,BitImg;
    /**
     * Key under which sample is passed to AppMasterActivity.
     */
    static final String EXTRA_SAMPLE = "sample";
    /**
     * Size in bytes of the cache directory measured by the last clean-up. It is boxed, so it holds
     * null when measuring failed.
     */
    Long fsize;
    LinearLayout appLock, healthchkup, clearjunk, boostss,mLayout;
    MyPrefs myPrefs;
    Animation junk_fade_in, junk_zoomOut, junk_rotate_btn, junk_fadeOut, junk_fadeOutLast;


    private Handler addMobHandler = new Handler();
    Runnable mAddIsLoaded = new Runnable() {
        public void run() {
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                    }
                });
        }
    };


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.tab1, container, false);


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // viewById must run before listner, because listner attaches this fragment to tiles that
        // viewById looks up.
        viewById(view);
        listner();

    }


    private void viewById(View view) {

        myPrefs = new MyPrefs(getActivity());
        requestforAdMobID();
        pDialog = new ProgressDialog(getActivity());
        pDialog.setMessage("Clearing Cache please wait ......");
        pDialog.setCancelable(false);

        appLock = (LinearLayout) view.findViewById(R.id.appslock_id);
        healthchkup = (LinearLayout) view.findViewById(R.id.healthcheckup_id);
        boostss = (LinearLayout) view.findViewById(R.id.boosts);
        clearjunk = (LinearLayout) view.findViewById(R.id.CleanJunk);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        mLayout= (LinearLayout) view.findViewById(R.id.mLayout);
        TextView myText= (TextView) view.findViewById(R.id.textblink);
        // Fades the text from invisible to opaque and back, without end. After a 20 ms offset, one
        // full blink takes 2 × 500 = 1000 ms.
        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(500); //You can manage the time of the blink with this parameter
        anim.setStartOffset(20);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);
        myText.startAnimation(anim);

        securedImagess = (ImageView) view.findViewById(R.id.securedImage_id);
        securedImagess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan image gets the scannew1 background whatever isPlay holds, and then
                // percentageProgressbar opens.
                if (isPlay) {
                    v.setBackgroundResource(R.drawable.scannew1);
                } else {
                    v.setBackgroundResource(R.drawable.scannew1);
                }
                Intent scanIntent = new Intent(getActivity(), percentageProgressbar.class);
                startActivity(scanIntent);
            }
        });


        ConnectionCheck cd = new ConnectionCheck(getActivity());

    }

    /**
     * Plays the anim_alpha resource on the scan image. It reads securedImagess, so it may only run
     * after viewById.
     */
    private void startAnimation(Context context) {
        Animation animAlpha = AnimationUtils.loadAnimation(context, R.anim.anim_alpha);
        securedImagess.startAnimation(animAlpha);
    }


    private void listner() {
        appLock.setOnClickListener(this);
        boostss.setOnClickListener(this);
        healthchkup.setOnClickListener(this);
        clearjunk.setOnClickListener(this);
    }


    private void bindData() {
    }

    private void requestforAdMobID() {
    }

    @Override
    public void onClick(View v) {


        // Dispatches taps from the four tiles registered in listner. Any other view id matches no
        // case and does nothing.
        switch (v.getId()) {
            case R.id.appslock_id:
                Intent applockIntent = new Intent(getActivity(), AppSelectActivity.class);
                startActivity(applockIntent);
                break;
            case R.id.boosts:
                Intent boostIntent = new Intent(getActivity(), BoostDoneActivity.class);
                startActivity(boostIntent);
                break;
            case R.id.healthcheckup_id:
                Intent healthCheckIntent = new Intent(getActivity(), AppMasterActivity.class);
                // sample is private and never assigned in this class, so this extra is put as
                // null.
                healthCheckIntent.putExtra(EXTRA_SAMPLE, sample);
                startActivity(healthCheckIntent);
                break;

            case R.id.CleanJunk:
                clearCache();
                break;

        }
    }

    /**
     * Posting first and showing the dialog second is fine, because the post only queues the work.
     * Both run on the main thread, so the dialog is up before the task can start.
     */
    private void clearCache() {

        // The work starts 10000 ms later on the main thread, and the dialog shown below stays up
        // until then. If the fragment is detached before that, getActivity returns null and the
        // work is skipped.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;

                fsize = deleteCache(getActivity());
                killAllBackgroundProcesses(getActivity());
                System.gc();
                // Reads fsize, so it must come after deleteCache.
                cacheDialog();

                // fsize is in bytes, so fsize / (1024 * 1024) gives whole MB. fsize is null until
                // deleteCache has set it, and unboxing it would then throw.
                System.out.println("chache cleard......" + fsize / (1024 * 1024) + "MB");
                hidepDialog();
            }

        }, 10000);
        showpDialog();
    }

    /**
     * Same delay and steps as clearCache, but it ends in junkDialog, and its log divides fsize by
     * 1024 only.
     */
    private void clearjunk() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;

                fsize = deleteCache(getActivity());
                killAllBackgroundProcesses(getActivity());
                System.gc();
                junkDialog();
                System.out.println("junk cleard......" + fsize / 1024 + "MB");
                hidepDialog();
            }

        }, 10000);
        showpDialog();
    }


    /**
     * Shows fsize in whole MB by integer division. For example, 5,767,168 bytes / 1,048,576 gives
     * 5. getActivity must be non-null, which the caller checks before calling.
     */
    private void cacheDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                new ContextThemeWrapper(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog));


        // set title
        alertDialogBuilder.setTitle(R.string.app_name);
        // set dialog icon
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);

        // set dialog message
        alertDialogBuilder.setMessage("Cache Cleared - " + fsize / (1024 * 1024) + " MB")
                .setCancelable(true)
                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    /**
     * Same dialog as cacheDialog, but it divides fsize by 1024, so 5,767,168 bytes shows as 5632.
     */
    private void junkDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                new ContextThemeWrapper(getActivity(), android.R.style.Theme_DeviceDefault_Light_Dialog));


        // set title
        alertDialogBuilder.setTitle(R.string.app_name);
        // set dialog icon
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);

        // set dialog message
        alertDialogBuilder.setMessage("junk file Cleared - " + fsize / 1024 + " MB")
                .setCancelable(true)
                .setNegativeButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }


    /**
     * The isShowing checks make repeated show or dismiss calls do nothing.
     */
    private void showpDialog() {

        if (!pDialog.isShowing()) {
            pDialog.show();
        }
    }

    private void hidepDialog() {
        if (pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }


    /**
     * Asks the system to end the background processes of each installed app that is neither
     * flagged as a system app nor this app. The two memory-class lines only log the per-app heap
     * limits in MB.
     */
    public static void killAllBackgroundProcesses(Context context) {
        PackageManager mPackageManager = context.getPackageManager();
        List<ApplicationInfo> packages = mPackageManager.getInstalledApplications(0);
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        System.out.println("Memory Class" + mActivityManager.getMemoryClass());

        System.out.println("Memory Class Large" + mActivityManager.getLargeMemoryClass());


        for (ApplicationInfo packageInfo : packages) {
            // FLAG_SYSTEM is bit 0 with value 1, so comparing the masked flags with 1 tests that
            // bit.
            if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
                continue;
            }
            // This app's own package is skipped.
            if (packageInfo.packageName.equals(context.getPackageName())) {
                continue;
            }
            // Requires the KILL_BACKGROUND_PROCESSES permission, and acts only on processes the
            // system treats as background.
            mActivityManager.killBackgroundProcesses(packageInfo.packageName);
        }

    }


    /**
     * Measures this app's cache directory, then deletes it and everything in it. It returns the
     * size measured before deletion, in bytes. Any exception is swallowed, and fsize keeps its
     * value at the throw: null if measuring failed.
     */
    public static Long deleteCache(Context context) {
        Long fsize = null;
        try {
            File dir = context.getCacheDir();
            fsize = getDirSize(dir);

            System.out.println("file size....." + fsize);

            // Deletion happens only after measuring succeeded, because a throw in getDirSize jumps
            // straight to the catch.
            if (dir != null && dir.isDirectory()) {
                deleteDir(dir);

            }
        } catch (Exception e) {
        }
        return fsize;
    }

    /**
     * Sums file lengths in bytes and recurses into subfolders. For example, a 300-byte file plus a
     * folder holding a 700-byte file gives 1000. An empty folder gives 0.
     */
    private static long getDirSize(File dir) {
        long size = 0;
        // Counts files in subfolders too, as deleteDir removes them. listFiles returns null if dir
        // cannot be read.
        for (File file : dir.listFiles()) {
            if (file.isFile()) {
                size += file.length();
            } else if (file.isDirectory()) {
                size += getDirSize(file);
            }
        }
        return size;
    }


    /**
     * Deletes depth first: each child directory is emptied and removed before its parent. The
     * first failed delete stops the walk and returns false. A plain file skips the loop and is
     * deleted directly. The top directory is deleted too, so deleteCache removes the cache folder
     * itself, not only its contents.
     */
    public static boolean deleteDir(File dir) {


        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        // The directory is now empty so delete it
        return dir.delete();
    }

}
