/*
 * Lists the .apk files found directly in the top directory of external storage, lets the user tick
 * them, and deletes the ticked ones. onCreate calls getPresentApk, which builds a fresh list of
 * Apkpojo2 items through listOFApk and hands it to a new ApkAdapter. The activity and the adapter
 * share that list, so selection state lives in the items themselves. Taps toggle an item and the
 * menu ticks or clears every item. A click on delApk deletes the selected files and rescans the
 * disk, which also resets every selection.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renradex.totalsecurity.R;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;

public class ApkActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, View.OnLongClickListener, AdapterView.OnItemLongClickListener {

    ListView listApk;
    ArrayList<Apkpojo2> apkList;
    TextView Noapk;
    ApkAdapter apkAdapter;
    LinearLayout apkLayout, delApk;

    /**
     * Result of the last scan; it is null when the directory cannot be listed, and empty when
     * nothing matches.
     */
    File[] listFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apk);

        listApk = (ListView) findViewById(R.id.listApk);
        apkLayout = (LinearLayout) findViewById(R.id.apkLayout);
        // This call must come after the apkLayout lookup above, because listOFApk hides apkLayout
        // when no archive is found.
        getPresentApk();
        Noapk = (TextView) findViewById(R.id.Noapk);
        delApk = (LinearLayout) findViewById(R.id.delApk);
        delApk.setOnClickListener(this);

        listApk.setOnItemClickListener(this);
        listApk.setOnItemLongClickListener(this);
    }

    /**
     * Replaces both the list and the adapter, so any earlier selection is dropped and the ListView
     * shows only what is on disk now.
     */
    private void getPresentApk() {
        apkList = new ArrayList<>();
        listOFApk();

        apkAdapter = new ApkAdapter(getApplicationContext(), apkList);
        listApk.setAdapter(apkAdapter);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        int id = item.getItemId();


        // Both menu actions change the flag on every item and redraw; any other item goes to the
        // default handling.
        if (id == R.id.action_select) {
            apkAdapter.checkAllItem();
            result = true;
        } else if (id == R.id.action_unselect) {

            apkAdapter.unCheckAllItem();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }


    /**
     * Accepts names that end in a dot plus the given extension, matched case-sensitively: with
     * "apk", "game.apk" passes while "game.APK" and "apk" do not.
     */
    public static class ExtFilter implements FilenameFilter {
        String ext;

        public ExtFilter(String ext) {
            this.ext = "." + ext;
        }

        public boolean accept(File dir, String name) {
            return name.endsWith(ext);
        }
    }

    /**
     * Scans only the top level of external storage, not subfolders. Each match gets its name, its
     * path and, if the archive parses, its icon. When nothing matches or the directory cannot be
     * listed, apkLayout is hidden instead.
     */
    private void listOFApk() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        File file = new File(path);
        ExtFilter extFilter = new ExtFilter("apk");
        listFile = file.listFiles(extFilter);

        if (listFile != null && listFile.length != 0) {
            for (int i = 0; i < listFile.length; i++) {
                Apkpojo2 apkPojo = new Apkpojo2();

                // Load icon and label from the archive
                String pathA = listFile[i].getPath();
                PackageManager pm = getPackageManager();
                // getPackageArchiveInfo returns null for an archive it cannot parse, such as a
                // partly downloaded one; that file is listed without an icon.
                PackageInfo pi = pm.getPackageArchiveInfo(pathA, 0);
                Drawable apkIcon = null;
                if (pi != null) {
                    // Pointing both source dirs at the archive path lets loadIcon read the icon
                    // from the uninstalled file itself.
                    pi.applicationInfo.sourceDir = pathA;
                    pi.applicationInfo.publicSourceDir = pathA;
                    apkIcon = pi.applicationInfo.loadIcon(pm);
                    String s = pi.applicationInfo.loadLabel(pm).toString();
                }
                System.out.println("File" + listFile[i].getName());
                apkPojo.setApkName(listFile[i].getName());
                apkPojo.setIconApp(apkIcon);
                apkPojo.setFolderPath(listFile[i].getPath());
                apkList.add(apkPojo);


            }
        } else {
            apkLayout.setVisibility(View.GONE);
        }

    }

    @Override
    public void onClick(View v) {

        // Deletes each selected file that still exists on disk.
        for (int i = 0; i < apkAdapter.getSelected().size(); i++) {


            String str = apkAdapter.getSelected().get(i).getFolderPath();
            File file = new File(str);

            if (file.exists()) {
                file.delete();
                apkAdapter.getSelected().remove(i);
            }
        }
        // Rescans storage so deleted files drop out of the list; the new items all start
        // unselected.
        getPresentApk();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Toggles the flag of the tapped row; the adapter then redraws its checkbox.
        apkAdapter.changeSelection(position);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent back = new Intent(getApplicationContext(), DeepCleaner.class);
        startActivity(back);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }
}
