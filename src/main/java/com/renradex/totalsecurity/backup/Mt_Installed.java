/*
 * Lists user-installed apps and lets the user select them. Selected apps can be copied as APK
 * files into the Z_PLUS_SECURITY folder on a background task, or each sent to the system uninstall
 * screen. The adapter also gets the package names of archives already in that folder. It is
 * rebuilt after a backup and on every resume, so both backups and uninstalls are reflected when
 * the user returns. backupFailed is written by back_up on the worker thread and read by
 * Load.onPostExecute on the main thread once the task ends.
 */
package com.renradex.totalsecurity.backup;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.adapter.InstalledAppAdapter;
import com.renradex.totalsecurity.pojoclass.AppPojo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class Mt_Installed extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    ListView mt_lv_installed;
    Button bt_backup, bt_delete;
    private ArrayList<AppPojo> mt_list_installedapps;
    private InstalledAppAdapter mt_adapter_installedapps;
    private Load load;
    /**
     * Filled by archived() and passed to the adapter so it can tell which installed apps already
     * have a backup.
     */
    private ArrayList<String> mt_archived_packages;
    private Drawable icon;
    private PackageManager packageManager;
    /**
     * Scratch values that installedApp overwrites for each package; after a scan they hold the
     * last matching app's data.
     */
    private String mt_appname = "";
    private String mt_pname = "";
    private String mt_v_Name = "";
    private int mt_v_Code = 0;
    CharSequence size = "";
    String src = "";
    String p_src = "";
    boolean status = false;
    /**
     * Set by back_up when an app could not be copied; Load reports it once the task ends.
     */
    boolean backupFailed = false;
    int count1 = 0;
    int count2 = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.installed_app, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        installedApp();
        mt_adapter_installedapps = new InstalledAppAdapter(getActivity(), mt_list_installedapps, archived());
        mt_lv_installed.setAdapter(mt_adapter_installedapps);
        mt_lv_installed.setOnItemClickListener(this);
        bt_backup.setOnClickListener(this);
        bt_delete.setOnClickListener(this);

    }

    private void initView(View view) {
        // The folder is created up front so archived() has a directory to list on the first
        // screen. If the folder already exists, mkdirs returns false, which is ignored.
        File backupDir = new File(Environment.getExternalStorageDirectory().toString()
                + "/Z_PLUS_SECURITY");
        backupDir.mkdirs();
        mt_list_installedapps = new ArrayList<>();

        mt_lv_installed = (ListView) view.findViewById(R.id.listview_installed);
        bt_backup = (Button) view.findViewById(R.id.backup_button);
        bt_delete = (Button) view.findViewById(R.id.delete_button);


    }

    /**
     * Reads every file in the folder, not just .apk files. Anything the package manager cannot
     * parse gives null and is skipped. If listFiles returns null, the exception is caught and the
     * empty list created at the start is returned.
     */
    public ArrayList<String> archived() {

        try {
            mt_archived_packages = new ArrayList<>();
            File backupDir = new File(Environment.getExternalStorageDirectory().toString() + "/Z_PLUS_SECURITY");
            File file[] = backupDir.listFiles();
            if (file.length > 0) {
                for (int f = 0; f < file.length; f++) {
                    String APKFilePath = file[f].getPath();
                    PackageInfo pi = getActivity().getPackageManager().getPackageArchiveInfo(APKFilePath, 0);
                    if (pi == null) {
                        continue;
                    }
                    pi.applicationInfo.sourceDir = APKFilePath;
                    pi.applicationInfo.publicSourceDir = APKFilePath;
                    mt_archived_packages.add(pi.packageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mt_archived_packages;
    }

    private void installedApp() {

        // Cleared first because onResume calls this again; without it every resume would append
        // all apps once more.
        mt_list_installedapps.clear();
        List<PackageInfo> packs = getActivity().getPackageManager().getInstalledPackages(0);

        for (PackageInfo pkinfo : packs) {
            src = pkinfo.applicationInfo.sourceDir;

            // Only apps installed by the user live under /data/app
            if (src.contains("/data/app")) {
                mt_appname = pkinfo.applicationInfo.loadLabel(getActivity().getPackageManager()).toString();
                mt_pname = pkinfo.packageName;
                mt_v_Name = pkinfo.versionName;
                mt_v_Code = pkinfo.versionCode;
                icon = pkinfo.applicationInfo.loadIcon(getActivity().getPackageManager());
                // Used later by back_up as the file to copy.
                p_src = pkinfo.applicationInfo.publicSourceDir;


                AppPojo pojo = new AppPojo();
                pojo.setAppName(mt_appname);
                pojo.setPackageName(mt_pname);
                pojo.setVer_Name(mt_v_Name);
                pojo.setVer_Code(mt_v_Code);
                pojo.setIcon(icon);
                pojo.setPublic_src(p_src);

                mt_list_installedapps.add(pojo);
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Selection lives in the adapter; getSelected reads it back for both buttons.
        mt_adapter_installedapps.changeSelection(position);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backup_button:

                // A new task each time because an AsyncTask instance can execute only once.
                load = new Load();
                load.execute("");

                break;
            case R.id.delete_button:
                ArrayList<AppPojo> list_backup = mt_adapter_installedapps.getSelected();
                if (list_backup.isEmpty()) {
                    Toast.makeText(getActivity(), "No App selected ", Toast.LENGTH_SHORT).show();
                } else {
                    for (int i = 0; i < list_backup.size(); i++) {
                        AppPojo appItem = list_backup.get(i);
                        // One ACTION_DELETE intent per selected app, so the system shows a
                        // separate uninstall confirmation for each; onResume later refreshes the
                        // list.
                        UnInstallApplication(appItem.getPackageName());
                    }
                }
                break;
        }
    }

    /**
     * Copies each selected app's APK to Z_PLUS_SECURITY/<app label>.apk. For example, an app
     * labelled Maps is saved as Maps.apk. A file with that name already present is overwritten,
     * and two selected apps with the same label leave only the later copy. Failures are recorded
     * in backupFailed and the loop moves on to the next app.
     */
    private void back_up() {

        ArrayList<AppPojo> list_backup = mt_adapter_installedapps.getSelected();
        // Reset at the start so one run's failure is not reported again by the next backup.
        backupFailed = false;

        for (int i = 0; i < list_backup.size(); i++) {
            AppPojo appItem = list_backup.get(i);
            File sourceFile = new File(appItem.getPublic_src());
            Log.v("file--", " " + sourceFile.getName() + "----" + appItem.getAppName());

            try {

                String file_name = appItem.getAppName();

                Log.d("file_name--", " " + file_name);

                File backupDir = new File(Environment.getExternalStorageDirectory().toString()
                        + "/Z_PLUS_SECURITY");
                backupDir.mkdirs();

                File backupFile = new File(backupDir.getPath() + "/" + file_name + ".apk");
                // The label is used as the file name, so it may contain path separators. For
                // example, a label of ../x resolves to a parent outside the folder, and a/b to
                // Z_PLUS_SECURITY/a. Both fail this check and are skipped as failures.
                if (!backupDir.getCanonicalFile().equals(backupFile.getCanonicalFile().getParentFile())) {
                    backupFailed = true;
                    continue;
                }
                // Returns false when the file already exists; the output stream below creates or
                // truncates it either way.
                backupFile.createNewFile();


                try (InputStream in = new FileInputStream(sourceFile);
                     OutputStream out = new FileOutputStream(backupFile)) {

                    // Copies 1 KB at a time until read returns -1 at end of file. The
                    // try-with-resources block closes both streams even when a read or write
                    // throws.
                    byte[] buf = new byte[1024];

                    int len;
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }

            } catch (FileNotFoundException e) {
                // The missing file or failed copy is recorded and the loop continues with the
                // remaining apps.
                backupFailed = true;
            } catch (IOException e) {
                backupFailed = true;
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Rescans so that apps uninstalled from the system screen disappear when this fragment
        // comes back into view.
        installedApp();
        mt_adapter_installedapps.notifyDataSetInvalidated();
        // A fresh archived() call means newly copied or deleted archives are reflected in the
        // adapter.
        mt_adapter_installedapps = new InstalledAppAdapter(getActivity(), mt_list_installedapps, archived());
        mt_lv_installed.setAdapter(mt_adapter_installedapps);
    }

    public void UnInstallApplication(String packageName) {

        // The package: URI makes the system open its uninstall confirmation for that package.
        Intent intent = new Intent(Intent.ACTION_DELETE);
        intent.setData(Uri.parse("package:" + packageName));
        getActivity().startActivity(intent);
    }

    /**
     * Runs back_up on a worker thread behind a spinner, then reports failure and refreshes the
     * archive markers on the main thread.
     */
    class Load extends AsyncTask<String, String, String> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Saving files...");
            progressDialog.setIndeterminate(false);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Not cancelable, so the user cannot dismiss the spinner while files are still being
            // copied.
            progressDialog.setCancelable(false);
            progressDialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            back_up();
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
            // A single toast covers any number of failed apps in the run.
            if (backupFailed) {
                Toast.makeText(getActivity(), "BackUp Failed", Toast.LENGTH_SHORT).show();
            }
            // Only the archive markers are refreshed; the installed list is not rescanned, since a
            // backup does not change which apps are installed.
            mt_adapter_installedapps = new InstalledAppAdapter(getActivity(), mt_list_installedapps, archived());
            mt_lv_installed.setAdapter(mt_adapter_installedapps);
        }
    }

}
