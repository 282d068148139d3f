/*
 * Lets the user switch a floating shortcut on and off with a toggle button, starting or stopping
 * FloatingShortcutService and storing the choice through MyPrefs. From Android 6.0 (API 23) the
 * service needs the draw-over-other-apps permission. onCreate asks for it at once, and each tap
 * checks it again before acting. onActivityResult only reports a refusal. onResume schedules
 * mShowFullPageAdTask 30000 ms ahead on the main thread, and onPause cancels it.
 */
package com.renradex.totalsecurity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.renradex.totalsecurity.servicepackage.FloatingShortcutService;

public class Shortcut extends ActionBarActivity implements View.OnClickListener {


    ToggleButton shortcut;
    MyPrefs myPrefs;


    /**
     * Request code that links the overlay settings screen to onActivityResult. Both
     * permissionCheck and onClick launch with it, so one result handler covers both paths.
     */
    public static int OVERLAY_PERMISSION_REQ_CODE = 1234;


    private Handler handler = new Handler();
    Runnable mShowFullPageAdTask  = new Runnable() {
        public void run() {
            runOnUiThread((new Runnable() {
                public void run() {
                }
            }));
        }
    };

    private void adMobFullPageAd() {
    }

    private void requestNewInterstitial() {
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.shortcut_activity);
        myPrefs = new MyPrefs(getApplicationContext());


        // Settings.canDrawOverlays exists only from API 23. Before that the permission is granted
        // at install, so older devices skip the check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionCheck();
        }

        shortcut = (ToggleButton) findViewById(R.id.shortcutbtn);
        shortcut.setOnClickListener(this);
        // setChecked does not fire the OnClickListener, so restoring the saved state here starts
        // or stops nothing.
        shortcut.setChecked(myPrefs.isShortcut());

    }


    @TargetApi(Build.VERSION_CODES.M)
    private void permissionCheck() {
        // ask for the draw-over-other-apps permission if it is missing
        if (!Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName()));
            startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
        }
    }


    @Override
    @TargetApi(Build.VERSION_CODES.M)
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == OVERLAY_PERMISSION_REQ_CODE) {
            // resultCode is ignored, and the permission is read again directly.
            if (!Settings.canDrawOverlays(this)) {
                // SYSTEM_ALERT_WINDOW permission not granted...
                Toast.makeText(getApplicationContext(), "Permission Not Granted", Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onResume() {
        super.onResume();

            // Each resume posts the task for 30000 ms later, and onPause removes it. It runs only
            // if the activity stays in the foreground that long, and each return starts a fresh 30
            // s wait.
            handler.postDelayed(mShowFullPageAdTask, 30000L);


    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(mShowFullPageAdTask);
    }


    @Override
    public void onClick(View v) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // With no overlay permission the tap only opens the settings screen, and neither the
            // service nor the preference changes, so the toggle goes back to the stored choice.
            if (!Settings.canDrawOverlays(this)) {
                shortcut.setChecked(myPrefs.isShortcut());
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, OVERLAY_PERMISSION_REQ_CODE);
            } else {

                // The ToggleButton has already flipped when onClick runs, so isChecked is the
                // state the user just chose.
                if (shortcut.isChecked()) {

                    startService(new Intent(getApplicationContext(), FloatingShortcutService.class));

                    myPrefs.setShortcut(true);
                } else {

                    stopService(new Intent(getApplicationContext(), FloatingShortcutService.class));
                    myPrefs.setShortcut(false);
                }

            }
        } else {
            // Before API 23 there is no runtime overlay permission, so the tap acts directly on
            // the new toggle state.
            if (shortcut.isChecked()) {

                startService(new Intent(getApplicationContext(), FloatingShortcutService.class));

                myPrefs.setShortcut(true);
            } else {

                stopService(new Intent(getApplicationContext(), FloatingShortcutService.class));
                myPrefs.setShortcut(false);
            }
        }
    }
}
