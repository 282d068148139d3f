/*
 * Shows a tab that lists every installed non-system app, reports available memory and a stored
 * backup count, and opens the shortcut, backup, data-usage and battery screens. onViewCreated
 * binds the views and click listeners once and makes sure a hidden, media-excluded folder exists
 * on external storage. onResume rebuilds the app list and its adapter each time the tab returns to
 * the foreground, so the list drops apps that were removed while another screen was showing.
 * Tapping a row passes that package to the system uninstall screen and then rescans the list.
 */
package com.renradex.totalsecurity;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.renradex.totalsecurity.PowerCleanRamBoster.App_Pojo1;
import com.renradex.totalsecurity.PowerCleanRamBoster.Uninstall_AppAdapter;
import com.renradex.totalsecurity.backup.BackUpMainActivty;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Tab3 extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener{
    TextView backupapps;
    TextView usedSpace;
    MyPrefs myPrefs;
    TextView downloadapp;
    ListView listVieww;
    Uninstall_AppAdapter unistallAdapterApp;
    LinearLayout shortcut;
    LinearLayout backup;
    LinearLayout battery;
    LinearLayout datausage;
    /**
     * Scratch fields reused for each package in installedApp's loop; after a scan they hold the
     * values of the last user app it read.
     */
    private Drawable iconUninstall;
    /**
     * Backing list shared with the adapter. installedApp clears and refills this same instance, so
     * the adapter shows new rows after notifyDataSetChanged without being rebuilt.
     */
    private ArrayList<App_Pojo1> list_install;
    private String uninstallappName="";
    private String uninstallpackName="";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.tab3,container,false);
        return rootView;
    }



    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println(" You are In OnCreate");
        myPrefs=new MyPrefs(getActivity());
        listVieww=(ListView)view.findViewById(R.id.install);
        downloadapp=(TextView)view.findViewById(R.id.downloadapp);
        backupapps=(TextView)view.findViewById(R.id.backupapps);
        usedSpace=(TextView)view.findViewById(R.id.usedSpace);
        battery=(LinearLayout)view.findViewById(R.id.batteryusages);
        shortcut=(LinearLayout)view.findViewById(R.id.shortcut);
        backup=(LinearLayout)view.findViewById(R.id.backup);
        battery.setOnClickListener(this);
        backup.setOnClickListener(this);
        shortcut.setOnClickListener(this);
        datausage=(LinearLayout)view.findViewById(R.id.datausage);
        datausage.setOnClickListener(this);
        makeHiddenFolder();
    }
    /**
     * Creates the dot-prefixed folder at the external storage root with an empty .nomedia file
     * inside, which the Android media scanner takes as a sign to skip the folder. The marker is
     * written only in the call that creates the folder, so an existing folder without it is left
     * as it is. The mkdirs result is not checked, and a failed createNewFile is only printed.
     */
    private void makeHiddenFolder() {
        File mFolder=new File(Environment.getExternalStorageDirectory(),"/.MyPrivacy_Secure_folder");
        if (!mFolder.exists()) {
            mFolder.mkdirs();
            File noMedia=new File(mFolder.getAbsolutePath(),"/.nomedia");
            try {
                noMedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        usedSpaceText();
        // A fresh list and adapter are built on every resume, so no rows carry over between
        // visits; installedApp then fills the list the adapter was just given.
        list_install=new ArrayList<App_Pojo1>();
        // The backup count is read from MyPrefs and shown as stored; nothing is scanned here.
        backupapps.setText("Backups:"+myPrefs.getDownloadsize());
        unistallAdapterApp=new Uninstall_AppAdapter(getActivity(),list_install);
        listVieww.setAdapter(unistallAdapterApp);
        listVieww.setOnItemClickListener(this);
        installedApp();
        unistallAdapterApp.notifyDataSetChanged();

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void usedSpaceText() {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        ActivityManager activityManager = (ActivityManager) getActivity().getSystemService(getActivity().ACTIVITY_SERVICE);
        activityManager.getMemoryInfo(mi);
        // availMem is in bytes, and dividing by 1048576 (1024 × 1024) gives whole mebibytes with
        // the remainder dropped, e.g. 3221225472 bytes shows as 3072MB. The figure is system
        // memory reported by ActivityManager.
        long availableMegs = mi.availMem / 1048576L;
        System.out.println("AppSize"+availableMegs);
        usedSpace.setText("Available Space:"+availableMegs+"MB");
    }
    private boolean isSystemPackage(PackageInfo packageInfo) {
        // Tests the FLAG_SYSTEM bit of the application flags. Packages installed in the system
        // image have it set, so only user-installed apps pass the filter in installedApp.
        return ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0);
    }
    private void installedApp() {
        // Clearing first keeps repeated calls from onResume and onItemClick from duplicating rows.
        // Flag 0 asks PackageManager for basic package data only.
        list_install.clear();
        System.out.println("Prakash You are In installed app");
        List<PackageInfo> packs = getActivity().getPackageManager().getInstalledPackages(0);
        for (PackageInfo pkinfo : packs) {
            if (!isSystemPackage(pkinfo)) {
                uninstallappName = pkinfo.applicationInfo.loadLabel(getActivity().getPackageManager()).toString();
                uninstallpackName = pkinfo.packageName;
                iconUninstall = pkinfo.applicationInfo.loadIcon(getActivity().getPackageManager());
                App_Pojo1 pojo = new App_Pojo1();
                pojo.setAppName(uninstallappName);
                pojo.setPackageName(uninstallpackName);
                pojo.setIcon(iconUninstall);
                list_install.add(pojo);
                // The count label is rewritten after each added app, so it ends at the total. With
                // no user apps it is never set and keeps its layout text.
                downloadapp.setText("My Downloads:"+list_install.size());
                }
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shortcut:
                Intent shortcut=new Intent(getActivity(),Shortcut.class);
                startActivity(shortcut);
                break;

            case R.id.backup:
                Intent intentBackup=new Intent(getActivity(),BackUpMainActivty.class);
                startActivity(intentBackup);
                break;

            case R.id.datausage:
                Intent i = new Intent(Intent.ACTION_MAIN);
                // Opens the Settings data usage screen by explicit component name. On a device
                // without that activity, startActivity throws ActivityNotFoundException; the user
                // is then told so.
                i.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity"));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(getActivity(), "Data usage screen not available", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.batteryusages:
                Intent intentBatteryUsage = new Intent(Intent.ACTION_POWER_USAGE_SUMMARY);
                startActivity(intentBatteryUsage);
                break;

            default:
                break;
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.out.println("String AppSS" + list_install);
        int sizeoflist=list_install.size();
        System.out.println("AppSize"+sizeoflist);
        // Skips empty lists; position indexes the same list the adapter displays.
        if (sizeoflist>0){
            App_Pojo1 appItem = list_install.get(position);
            String  appPackage =appItem.getPackageName();
            // unInstallApp only starts the confirmation screen and returns at once, so the rescan
            // just after it runs before the user answers. A removal shows up when onResume
            // rebuilds the list on return.
            unInstallApp(appPackage);
            installedApp();
            unistallAdapterApp.notifyDataSetChanged();
        }
    }

    private void unInstallApp(String appPackage) {
        System.out.println("App Name" + appPackage);
        Intent intent = new Intent(Intent.ACTION_DELETE);
        // The package: URI names the app for ACTION_DELETE, which opens the system uninstall
        // prompt instead of removing anything directly.
        intent.setData(Uri.parse("package:" + appPackage));
        startActivity(intent);
    }

}
