/*
 * Lists the APK files in the Z_PLUS_SECURITY folder on external storage, reading each archive's
 * package metadata through PackageManager, and shows them in a list where a tap toggles an item's
 * selection. Restore hands each selected archive to the system package installer. Delete asks for
 * confirmation and then removes the selected files on a background task. Afterwards the folder is
 * rescanned and a new adapter is set. Both actions match selected items to files by path against
 * mt_file, so the selections and that array must come from the same scan. The archive count after
 * the first scan is stored in MyPrefs.
 */
package com.renradex.totalsecurity.backup;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.renradex.totalsecurity.MyPrefs;
import com.renradex.totalsecurity.PowerCleanRamBoster.ApkActivity.ExtFilter;
import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.adapter.ArchievedAppAdapter;
import com.renradex.totalsecurity.pojoclass.AppPojo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class Archived extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {


    ListView mt_lv_archieved;
    Button bt_restore, bt_delete;
    ArchievedAppAdapter mt_adapter_archieved;
    ArrayList<AppPojo> mt_list_archieved;
    String mt_src = "";
    /**
     * Holds the result of the most recent scan. It can include files whose archive metadata could
     * not be read; those never become list items, so they can never be selected.
     */
    File mt_file[];


    List<PackageInfo> mt_packs;

    int count1 = 0;
    int count2 = 0;

    /**
     * Package names of archived apps that are currently installed on the device; the adapter
     * receives it alongside the item list.
     */
    ArrayList<String> mt_installed_status;
    List<String> mt_list_database;

    MyPrefs myPrefs;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.archived_appsss, container, false);
        // Created here, before onViewCreated scans the folder into them, so the adapter always
        // gets non-null lists.
        mt_list_archieved = new ArrayList<>();
        mt_installed_status = new ArrayList<>();

        return v;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        myPrefs = new MyPrefs(getActivity());

        mt_lv_archieved = (ListView) view.findViewById(R.id.listview_archieved);
        bt_restore = (Button) view.findViewById(R.id.restore_button_archived);
        bt_delete = (Button) view.findViewById(R.id.delete_button_archived);

        // Has to run before the adapter is built, because the adapter is handed the lists this
        // scan fills.
        addInstalledApp();

        mt_adapter_archieved = new ArchievedAppAdapter(getActivity(), mt_list_archieved, mt_installed_status);
        mt_lv_archieved.setAdapter(mt_adapter_archieved);

        bt_restore.setOnClickListener(this);
        bt_delete.setOnClickListener(this);
        mt_lv_archieved.setOnItemClickListener(this);


        // Taken after the scan, so it counts only archives whose metadata could be read, not every
        // .apk file in the folder.
        int sizearchieved = mt_list_archieved.size();
        System.out.println("ddd" + sizearchieved);

        myPrefs.setDownloadsize(sizearchieved);

    }

    /**
     * Appends one AppPojo per readable .apk in the folder and records which of those packages are
     * installed. A file that getPackageArchiveInfo cannot parse returns null and is skipped. Any
     * exception ends the scan and keeps the entries found so far. That includes a missing folder,
     * where listFiles returns null and the length check throws.
     */
    private void addInstalledApp() {

        try {
            ExtFilter apkFilter = new ExtFilter("apk");
            File backupDir = new File(Environment.getExternalStorageDirectory().toString() + "/Z_PLUS_SECURITY");
            mt_file = backupDir.listFiles(apkFilter);
            for (int f = 0; f < mt_file.length; f++) {
                String APKFilePath = mt_file[f].getPath();
                PackageManager pm = getActivity().getPackageManager();
                PackageInfo pi = pm.getPackageArchiveInfo(APKFilePath, 0);
                if (pi == null) {
                    continue;
                }
                // Needed so icon and label can be loaded from the archive itself
                pi.applicationInfo.sourceDir = APKFilePath;
                pi.applicationInfo.publicSourceDir = APKFilePath;
                Drawable APKicon = pi.applicationInfo.loadIcon(pm);
                String AppName = pi.applicationInfo.loadLabel(pm).toString();
                String vername = pi.versionName;
                String pname = pi.packageName;

                AppPojo pojo = new AppPojo();
                pojo.setAppName(AppName);
                pojo.setPackageName(pname);
                pojo.setVer_Name(vername);
                pojo.setVer_Code(pi.versionCode);
                pojo.setIcon(APKicon);
                // The archive's own path is stored here; restore and delete later compare it with
                // mt_file paths to find the file again.
                pojo.setPublic_src(pi.applicationInfo.publicSourceDir);
                boolean installed = isAppInstalled(pname);
                if (installed) {
                    mt_installed_status.add(pname);
                }
                mt_list_archieved.add(pojo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter keeps the selection state; getSelected later returns the chosen items to
        // both buttons.
        mt_adapter_archieved.changeSelection(position);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.restore_button_archived:

                Toast.makeText(getActivity(), "Restore", Toast.LENGTH_SHORT).show();

                // Every selected item is checked against every scanned file. Both sides come from
                // getPath on the same File objects, so an exact string match finds the archive.
                // For example, selecting the item built from Z_PLUS_SECURITY/Foo.apk opens one
                // install prompt for that file.
                ArrayList<AppPojo> list_restore = mt_adapter_archieved.getSelected();

                for (int z = 0; z < list_restore.size(); z++) {
                    AppPojo selected = list_restore.get(z);

                    for (int i = 0; i < mt_file.length; i++) {
                        if (mt_file[i].getPath().equals(selected.getPublic_src())) {
                            InstallApplication(mt_file[i].getPath());
                        }
                    }
                }
                break;

            case R.id.delete_button_archived:
                // The confirmation dialog appears only when at least one item is selected; with
                // nothing selected the button does nothing.
                if (!mt_adapter_archieved.getSelected().isEmpty()) {
                    AlertDialog.Builder delete = new AlertDialog.Builder(
                            new ContextThemeWrapper(getActivity(),
                                    android.R.style.Theme_DeviceDefault_Light));

                    delete.setIcon(R.mipmap.ic_launcher);
                    delete.setTitle(R.string.app_name);
                    delete.setMessage("Do you want to delete the backup file?");
                    delete.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // A new task is created for each confirmation, since an AsyncTask
                            // instance can execute only once.
                            Load load = new Load();
                            load.execute("");
                        }
                    });
                    delete.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                        }
                    });
                    delete.show();
                    break;
                }
        }
    }

    /**
     * The package installer is opened through an ACTION_VIEW intent that carries the file URI and
     * the APK MIME type. The system then asks the user to confirm the install; NEW_TASK starts it
     * as a separate task.
     */
    public void InstallApplication(String name) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(name)), "application/vnd"
                + ".android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);

    }

    /**
     * Runs on the worker thread from Load. It matches selections to files the same way restore
     * does. The result of delete() is ignored, so a file that cannot be removed simply shows up
     * again in the rescan that follows.
     */
    public void deleteApps() {

        ArrayList<AppPojo> list_restore_delete = mt_adapter_archieved.getSelected();

        for (int z = 0; z < list_restore_delete.size(); z++) {
            AppPojo selected = list_restore_delete.get(z);
            System.out.println("SizeArchieved" + list_restore_delete.size());

            for (int i = 0; i < mt_file.length; i++) {
                if (mt_file[i].getPath().equals(selected.getPublic_src())) {
                    File del = new File(mt_file[i].getPath());
                    del.delete();
                }
            }
        }
    }

    /**
     * getApplicationInfo throws NameNotFoundException when the package is absent, so reaching the
     * next line means it is installed.
     */
    public boolean isAppInstalled(String packageName) {
        boolean app_installed = false;
        try {
            getActivity().getPackageManager().getApplicationInfo(packageName, 0);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return app_installed;
    }

    /**
     * Shows a spinner on the main thread, deletes the files on a worker thread, then rescans the
     * folder and rebuilds the list back on the main thread.
     */
    class Load extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Deleting files...");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Back dismisses only the spinner; the deletion keeps running and onPostExecute still
            // rescans.
            progressDialog.setCancelable(true);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            deleteApps();
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPreExecute();
            // A rotation or leaving the screen meanwhile destroys the dialog's window and
            // detaches this fragment from its activity.
            if (!isAdded()) {
                return;
            }
            progressDialog.dismiss();
            // Cleared before rescanning, because addInstalledApp only appends and the items would
            // otherwise be listed twice.
            mt_list_archieved.clear();
            addInstalledApp();
            // A new adapter is set instead of notifying the old one, so the new items and
            // installed status replace the old selection state.
            mt_adapter_archieved = new ArchievedAppAdapter(getActivity(), mt_list_archieved, mt_installed_status);
            mt_lv_archieved.setAdapter(mt_adapter_archieved);
        }
    }
}
