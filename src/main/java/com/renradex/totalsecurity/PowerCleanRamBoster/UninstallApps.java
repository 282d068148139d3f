/*
 * Lists each installed package not flagged as a system app. A row tap opens a dialog that offers
 * to uninstall the app or copy its APK to external storage. installedApp fills list_install, the
 * same list Uninstall_AppAdapter shows, so each refill is followed by notifyDataSetChanged. The
 * list is rebuilt in onResume, which keeps it current whenever the screen returns, for instance
 * after the system uninstall prompt closes. Dialog actions look up their entry by the tapped row
 * position in that list.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renradex.totalsecurity.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class UninstallApps extends Activity implements AdapterView.OnItemClickListener {
    ListView listView;
    Uninstall_AppAdapter unistallAdapterApp;

    private Drawable iconUninstall;
    /**
     * These are scratch values overwritten for each package in installedApp; afterwards they hold
     * only the last listed app's data.
     */
    private String uninstallappName = "";
    private String uninstallpackName = "";
    private String apkFile = "";
    private String dataDir = "";
    private ArrayList<App_Pojo1> list_install;
    My_Prefs my_prefs;
    LinearLayout myAdd;
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uninstall_apps);
        my_prefs = new My_Prefs(getApplicationContext());
        listView = (ListView) findViewById(R.id.Uninstall);
        list_install = new ArrayList<App_Pojo1>();
        // The adapter keeps a reference to list_install, so clearing and refilling that list in
        // installedApp changes what the ListView shows once it is notified.
        unistallAdapterApp = new Uninstall_AppAdapter(getApplicationContext(), list_install);
        listView.setAdapter(unistallAdapterApp);
        listView.setOnItemClickListener(this);
    }


    private void adMobBannerAd() {
        myAdd = (LinearLayout) findViewById(R.id.myAdd);
    }

    private void adMobFullPageAd() {
    }

    private void requestNewInterstitial() {
    }

    Runnable mShowFullPageAdTask = new Runnable() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding here refreshes the list on first start after onCreate and on every later
        // return to the screen.
        installedApp();
        unistallAdapterApp.notifyDataSetChanged();

        if (handler != null) {
            handler.postDelayed(mShowFullPageAdTask, 10000);
        } else {
            handler = new Handler();
            handler.postDelayed(mShowFullPageAdTask, 10000);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        if (handler != null) {
            handler.removeCallbacks(mShowFullPageAdTask);
            // Nulling the handler after removing the pending task makes onResume take the branch
            // that creates a new Handler.
            handler = null;
        }
    }



    private boolean isSystemPackage(PackageInfo packageInfo) {
        // True when the FLAG_SYSTEM bit is set in the application flags, whatever other bits are
        // set; such packages are left out of the list.
        return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }

    private void installedApp() {
        // Clearing first keeps repeated calls, one per resume, from adding duplicates.
        list_install.clear(); // clear the list
        // Flag 0 requests no optional extras, such as activities or permissions, for each package.
        List<PackageInfo> packs = getPackageManager().getInstalledPackages(0);
        for (PackageInfo pkinfo : packs) {
            // Show only the third party Applications
            if (isSystemPackage(pkinfo) == false) {
                uninstallappName = pkinfo.applicationInfo.loadLabel(getPackageManager()).toString();
                uninstallpackName = pkinfo.packageName;
                iconUninstall = pkinfo.applicationInfo.loadIcon(getPackageManager());
                // publicSourceDir is the path of the app's APK, the file the backup button copies.
                apkFile = pkinfo.applicationInfo.publicSourceDir;
                dataDir = pkinfo.applicationInfo.dataDir;

                App_Pojo1 pojo = new App_Pojo1();
                pojo.setAppName(uninstallappName);
                pojo.setPackageName(uninstallpackName);
                pojo.setPublicSourceDir(apkFile);    //main apk file path
                pojo.setDataDirectry(dataDir);
                pojo.setIcon(iconUninstall);
                list_install.add(pojo);
            }
        }
    }


    // Open Dailog Box
    private void selectionDialog(final int position) {
        // position indexes list_install directly because the adapter displays that list in the
        // same order.
        final App_Pojo1 appItem = list_install.get(position);
        System.out.println("Debug app " + appItem.getAppName());
        final Dialog uni = new Dialog(this, R.style.Theme);
        uni.requestWindowFeature(Window.FEATURE_NO_TITLE);
        uni.setContentView(R.layout.alert_back_uninstall);
        // Taps outside the dialog do not dismiss it.
        uni.setCanceledOnTouchOutside(false);
        Window windowweight = uni.getWindow();
        windowweight.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        windowweight.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        // The size is captured when the dialog opens, and the uninstall handler checks this saved
        // value rather than the list size at click time.
        final int sizeoflist = list_install.size();
        if (sizeoflist > 0) {
            TextView appname = (TextView) uni.findViewById(R.id.app_Name);
            appname.setText(appItem.getAppName());
            ImageView appLogo = (ImageView) uni.findViewById(R.id.app_logo);
            appLogo.setImageDrawable(appItem.getIcon());
        }

        Button uninstall = (Button) uni.findViewById(R.id.uninstall);
        uninstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sizeoflist > 0) {
                    App_Pojo1 appItem = list_install.get(position);
                    String appPackage = appItem.getPackageName();
                    // ACTION_DELETE only asks the system to confirm, so the list rebuilt right
                    // after may still contain the app; onResume rebuilds it on return.
                    unInstallApp(appPackage);
                    installedApp();
                    unistallAdapterApp.notifyDataSetChanged();
                }
                uni.dismiss();
            }
        });

        Button backup = (Button) uni.findViewById(R.id.backup);
        backup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                App_Pojo1 appItem = list_install.get(position);
                String file_name = appItem.getAppName();
                File sourceApk = new File(appItem.getPublicSourceDir());
                File backupDir = new
                        File(Environment.getExternalStorageDirectory().toString() + "/backups/apps");
                if (!backupDir.exists()) {
                    backupDir.mkdirs();
                }
                App_Pojo1 app_pojo = list_install.get(position);
                app_pojo.getPublicSourceDir();
                // The file is named after the app's label, so a repeat backup or two apps with the
                // same label write to the same file and the last copy wins.
                File backupFile = new
                        File(backupDir.getPath() + "/" + file_name + ".apk");
                try {
                    // A failure here is only logged; the copy below opens the file itself and
                    // reports its own outcome.
                    backupFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                String result = "BackUp Complete";
                // try-with-resources closes both streams whether the copy finishes or throws.
                try (InputStream in = new FileInputStream(sourceApk);
                     OutputStream out = new
                            FileOutputStream(backupFile)) {
                    // Copies in 1024-byte chunks, writing only the len bytes actually read; e.g. a
                    // 2500-byte APK takes reads of 1024, 1024 and 452 bytes, then read returns -1
                    // and the loop ends.
                    byte[] buf = new byte[1024];
                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } catch (Exception e) {
                    // Any exception while opening or copying changes the message to a failure; a
                    // partly written file stays in place.
                    result = "BackUp Failed";
                }
                Toast.makeText(getApplicationContext(), result, Toast.LENGTH_SHORT).show();
                uni.dismiss();
            }
        });
        uni.show();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super finishes this screen first, then DeepCleaner is started explicitly.
        Intent back = new Intent(getApplicationContext(), DeepCleaner.class);
        startActivity(back);
    }

    // Uninstall application
    private void unInstallApp(String appPackage) {
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // The package: scheme tells the system uninstaller which app to target, and startActivity
        // returns without waiting for the user's choice.
        intent.setData(Uri.parse("package:" + appPackage));
        startActivity(intent);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each row tap opens the action dialog for that row's position.
        selectionDialog(position);
    }
}
