/*
 * Lists every installed package with a lock checkbox and keeps that checkbox in step with the
 * locked-package table in LockedAppDataBase. installedApp fills a list that is shared by reference
 * with the AppAdapter, marking each package selected when its name is in the table. A tap goes
 * through changeSelection, which updates both the table and the record, then redraws.
 * AppsLockService is started when at least one package is locked and stopped otherwise, on create
 * and on pause. From Lollipop on, the user is sent to usage-access settings when that access is
 * not granted, and the service's foreground detection relies on it.
 */
package com.renradex.totalsecurity.applock;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renradex.totalsecurity.MyPrefs;
import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.pojoclass.App_Pojo;
import com.renradex.totalsecurity.volley_works.ConnectionCheck;
import com.renradex.totalsecurity.volley_works.CustomJsonObjectRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AppSelectActivity extends Activity implements AdapterView.OnItemClickListener {

    ListView mList;
    AppAdapter adapterApp;
    /**
     * Scratch values, overwritten for each package inside installedApp.
     */
    private String appName = "";
    private String packName = "";
    private Drawable icon;
    /**
     * The same instance is handed to the adapter, so clearing and refilling it changes what the
     * list shows after notifyDataSetChanged.
     */
    private ArrayList<App_Pojo> list_installedapps;
    LockedAppDataBase lockedAppDataBase;
    MyPrefs myPrefs;
    private Handler handler = new Handler();
    /**
     * Set to null in onPause after its callbacks are removed.
     */
    private Handler addMobHandler = new Handler();
    Button lockIt;
    LinearLayout linear;
    ProgressBar progressBar;
    String urlJsonArray = "http://apps-promo.example/PromotionService.asmx/appsAppId?appName=ZPlusSecurity";

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_lock_activity);

        myPrefs = new MyPrefs(getApplicationContext());
        // The usage-stats check is made only from Lollipop on. When access is not allowed, the
        // settings screen opens on top and onCreate carries on without waiting for the user's
        // choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (!checkStats()) {
                final Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivity(intent);
            }
        }
        lockedAppDataBase = new LockedAppDataBase(this);
        list_installedapps = new ArrayList<>();
        mList = (ListView) findViewById(R.id.list);
        // The list is filled before the adapter is attached, so the first layout already has every
        // returned package.
        installedApp();
        adapterApp = new AppAdapter(getApplicationContext(), list_installedapps);
        mList.setAdapter(adapterApp);
        mList.setOnItemClickListener(this);
        // Zero locked packages means there is nothing to watch, so the service is stopped.
        if (lockedAppDataBase.getAllLockedApps().size() > 0) {
            initLockTimer(true);
        } else {
            initLockTimer(false);
        }

        ConnectionCheck connectionCheck = new ConnectionCheck(getApplicationContext());
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        linear = (LinearLayout) findViewById(R.id.mLayout);

        // When offline, the layout is shown and the progress bar hidden at once; when online,
        // mAddIsLoaded is posted to run after 8000 ms.
        if (connectionCheck.isConnectionAvailable()) {

            addAdmobAdListner1();

            // onPause sets this handler to null, hence the check before posting.
            if (addMobHandler != null) {
                addMobHandler.postDelayed(mAddIsLoaded, 8000);
            } else {
                addMobHandler = new Handler();
                addMobHandler.postDelayed(mAddIsLoaded, 8000);
            }


        } else {
            linear.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }

    }

    /**
     * Reads this app's own uid, then asks AppOpsManager for the usage-stats mode. Only
     * MODE_ALLOWED counts, so MODE_DEFAULT or MODE_IGNORED return false. A failed lookup of the
     * app's own package also returns false.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private boolean checkStats() {

        PackageManager packageManager = getPackageManager();
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = packageManager.getApplicationInfo(getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            return false;
        }

        final AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        final int mode = appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                applicationInfo.uid, applicationInfo.packageName);

        return (mode == AppOpsManager.MODE_ALLOWED);

    }

    Runnable mAddIsLoaded = new Runnable() {
        public void run() {
            AppSelectActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }
    };

    private void addAdmobAdListner1() {
    }

    Runnable mShowFullPageAdTask = new Runnable() {
        public void run() {
            AppSelectActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                }
            });
        }
    };


    private void adMobFullPageAd() {

        requestNewInterstitial();
    }


    private void requestNewInterstitial() {
    }


    /**
     * Starting a service that is already running only delivers another start command, and
     * AppsLockService then does not begin a second polling loop. Stopping a service that is not
     * running has no effect. Any exception from either call is printed and not rethrown.
     */
    private void initLockTimer(boolean isEnable) {

        try {
            if (isEnable) {
                final Intent intent = new Intent(AppSelectActivity.this, AppsLockService.class);
                startService(intent);
            } else {
                final Intent intent = new Intent(AppSelectActivity.this, AppsLockService.class);
                stopService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaving the screen re-evaluates the service from the table, because taps may have locked or
     * unlocked packages. Pending callbacks are removed and the handler is dropped so they cannot
     * run after the activity is paused.
     */
    protected void onPause() {
        super.onPause();

        if (lockedAppDataBase.getAllLockedApps().size() > 0) {
            initLockTimer(true);
        } else {
            initLockTimer(false);
        }

        handler.removeCallbacks(mShowFullPageAdTask);
        if (addMobHandler != null) {
            addMobHandler.removeCallbacks(mAddIsLoaded);
            addMobHandler = null;
        }
    }

    /**
     * Rebuilds the list from scratch; each new App_Pojo is selected when its package is locked in
     * the database.
     */
    private void installedApp() {
        list_installedapps.clear();
        final List<String> lockedApps = lockedAppDataBase.getAllLockedApps();
        // Every returned package becomes a row. Each contains check is a linear search, so the
        // work grows with the number of packages times the number of locked entries.
        final List<PackageInfo> packs = getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);
        for (final PackageInfo pkinfo : packs) {

            appName = pkinfo.applicationInfo.loadLabel(getPackageManager()).toString();
            packName = pkinfo.packageName;
            icon = pkinfo.applicationInfo.loadIcon(getPackageManager());

            App_Pojo pojo = new App_Pojo();
            pojo.setAppName(appName);
            pojo.setPackageName(packName);
            pojo.setIcon(icon);
            pojo.setSeleted(lockedApps.contains(packName));
            list_installedapps.add(pojo);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("appp", "onresume");
        // The list is refilled, then the view is told to redraw its rows.
        installedApp();
        adapterApp.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        changeSelection(position);
        System.out.println("LockedAppList" + lockedAppDataBase
                .getAllLockedApps());


    }

    /**
     * Unlocking deletes every table row with that package name, then clears the flag. Locking sets
     * the flag and inserts the name only when it is absent, because the table does not itself
     * prevent duplicate names. The service is not started or stopped here; that waits for onPause.
     */
    public void changeSelection(int position) {
        if (list_installedapps.get(position).isSeleted()) {
            lockedAppDataBase.deleteLockedApp(list_installedapps.get(position).getPackageName());
            list_installedapps.get(position).setSeleted(false);

        } else {
            list_installedapps.get(position).setSeleted(true);
            final String packageName = list_installedapps.get(position).getPackageName();
            if (!lockedAppDataBase.getAllLockedApps().contains(packageName)) {
                lockedAppDataBase.insertLockedApp(packageName);
            }
        }
        adapterApp.notifyDataSetChanged();

    }

    private void requestforAdMobID() {
    }

    /**
     * Builds a Volley GET but does not queue it; Volley sends a request only after it is added to
     * a RequestQueue. A missing key raises JSONException, which is printed. If AdmobFullPage is
     * present but BannerAd is missing, only the first value is saved.
     */
    private CustomJsonObjectRequest requestforAdmob(String urlJsonArray) {
        CustomJsonObjectRequest customjsonobjectRequest = new CustomJsonObjectRequest(com.android.volley.Request.Method.GET, urlJsonArray,
                null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    myPrefs.setAddmob(response.getString("AdmobFullPage"));
                    myPrefs.setAddbanner(response.getString("BannerAd"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("devtest" + " error" + error);

            }
        });
        // Timeout of 10000 ms with 0 retries, so one slow or failed attempt goes straight to the
        // error listener, which only prints.
        customjsonobjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                10000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        return customjsonobjectRequest;
    }
}
