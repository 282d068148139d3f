/*
 * Robolectric tests of BackUpMainActivty's two pages. The installed page lists apps to copy as APK
 * backups or to uninstall; the archived page lists APK files in the backup folder on external
 * storage to restore or delete. Fake apps are installed into ShadowPackageManager with APK files
 * under a temporary folder, and backup files are paired with fake archive info so the package
 * manager reads them as packages. AsyncTasks run inline, and the main looper is idled after start
 * and after actions so list reloads finish before each assert.
 */
package com.renradex.totalsecurity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renradex.totalsecurity.backup.BackUpMainActivty;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private ShadowPackageManager pm;
    private File backupDir;
    private BackUpMainActivty activity;

    @Before
    public void setUp() {
        // Each AsyncTask runs on the calling thread, so its background work and its result are
        // done before the next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // The backup folder is created up front so tests can place backup files before the
        // activity starts.
        backupDir = new File(Environment.getExternalStorageDirectory(), "Z_PLUS_SECURITY");
        backupDir.mkdirs();
    }

    private PackageInfo info(String pkg, String label, String path) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionName = "1.0";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        // Both source paths point at the fake APK, the file a backup is expected to copy byte for
        // byte.
        pi.applicationInfo.sourceDir = path;
        pi.applicationInfo.publicSourceDir = path;
        return pi;
    }

    /** A user app whose APK lies under a .../data/app/ folder. */
    private File install(String pkg, String label, String bytes) throws Exception {
        // Every fake APK lives under the temporary folder, so each test starts with fresh files.
        File apk = new File(tmp.getRoot(), "data/app/" + pkg + "/base.apk");
        apk.getParentFile().mkdirs();
        write(apk, bytes);
        pm.installPackage(info(pkg, label, apk.getPath()));
        return apk;
    }

    /** A backup file that the package manager reads as an archive of pkg. */
    private File backup(String pkg, String label) throws Exception {
        File apk = new File(backupDir, label + ".apk");
        write(apk, label);
        // The file holds only the label text; its package name and label come from the archive
        // info set for this exact path.
        pm.setPackageArchiveInfo(apk.getPath(), info(pkg, label, null));
        return apk;
    }

    private static void write(File f, String bytes) throws Exception {
        FileOutputStream out = new FileOutputStream(f);
        out.write(bytes.getBytes("UTF-8"));
        out.close();
    }

    private void start() {
        activity = Robolectric.buildActivity(BackUpMainActivty.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView list(int id) {
        return (ListView) activity.findViewById(id);
    }

    private String text(ListView lv, int row, int id) {
        // A fresh row view is built from the adapter, so the text read is what the adapter gives
        // for that row at this moment.
        View v = lv.getAdapter().getView(row, null, lv);
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private void select(ListView lv, int row) {
        // A null view with position and id both equal to row is enough to select that row.
        lv.performItemClick(null, row, row);
    }

    @Test
    public void backupScreenPagesInstalledAndArchivedUnderTheirTitles() {
        start();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager_backup);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("Installed", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("Archived", pager.getAdapter().getPageTitle(1).toString());
        // Both lists can be found from the activity after setup, so the views of both pages exist.
        assertTrue(list(R.id.listview_installed) != null && list(R.id.listview_archieved) != null);
    }

    @Test
    public void installedMarksBackedUpAppsAndBackupCopiesTheSelectedApk() throws Exception {
        install("com.notes", "Notes", "notes");
        File maps = install("com.maps", "Maps", "maps-apk-bytes");
        backup("com.notes", "Notes");
        // Archive info is set for a Maps.apk path that has no file yet, so Maps shows a blank
        // status until the backup writes that file.
        pm.setPackageArchiveInfo(new File(backupDir, "Maps.apk").getPath(), info("com.maps", "Maps", null));
        start();
        ListView lv = list(R.id.listview_installed);
        assertEquals(2, lv.getAdapter().getCount());
        // The row order is not assumed: Maps is located by name, and the other row is 1 - mapsRow.
        int mapsRow = text(lv, 0, R.id.textview_name).equals("Maps") ? 0 : 1;
        assertEquals("Ver:1.0", text(lv, mapsRow, R.id.textview_version_name));
        assertEquals("", text(lv, mapsRow, R.id.textview_status));
        assertEquals("Archived", text(lv, 1 - mapsRow, R.id.textview_status));

        select(lv, mapsRow);
        activity.findViewById(R.id.backup_button).performClick();
        idle();
        assertArrayEquals(Files.readAllBytes(maps.toPath()),
                Files.readAllBytes(new File(backupDir, "Maps.apk").toPath()));
        assertEquals("Archived", text(list(R.id.listview_installed), mapsRow, R.id.textview_status));
        // A successful backup shows no toast; the failure toast below appears only after the
        // source APK is deleted.
        assertNull(ShadowToast.getTextOfLatestToast());

        assertTrue(maps.delete()); // an APK that cannot be read is reported, the old backup kept
        activity.findViewById(R.id.backup_button).performClick();
        idle();
        assertEquals("BackUp Failed", ShadowToast.getTextOfLatestToast());
        // The failed attempt leaves the earlier copy's content in place.
        assertEquals("maps-apk-bytes", new String(Files.readAllBytes(new File(backupDir, "Maps.apk").toPath()), "UTF-8"));
    }

    @Test
    public void uninstallAsksTheSystemForTheSelectedAppsOnly() throws Exception {
        install("com.notes", "Notes", "notes");
        start();
        activity.findViewById(R.id.delete_button).performClick();
        // The expected text includes a trailing space, and no uninstall intent is started without
        // a selection.
        assertEquals("No App selected ", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        select(list(R.id.listview_installed), 0);
        activity.findViewById(R.id.delete_button).performClick();
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // Uninstalling is left to the system through ACTION_DELETE with a package: URI for the
        // selected app.
        assertEquals(Uri.parse("package:com.notes"), uninstall.getData());
    }

    @Test
    public void archivedListsBackupsAndRestoresOnlyTheFileNamedForTheSelectedApp() throws Exception {
        install("com.cal", "Cal", "cal");
        File cal = backup("com.cal", "Cal");
        backup("com.calculator", "Calculator");
        start();
        ListView lv = list(R.id.listview_archieved);
        assertEquals(2, lv.getAdapter().getCount());
        // The stored download size is expected to equal the number of archived entries, two here.
        assertEquals(2, new MyPrefs(activity).getDownloadsize());
        int calRow = text(lv, 0, R.id.textview_name_archieved).equals("Cal") ? 0 : 1;
        assertEquals("Ver:1.0", text(lv, calRow, R.id.textview_version_name_archieved));
        assertEquals("Installed", text(lv, calRow, R.id.textview_status_archived));
        // Cal is installed and Calculator is not, so the status comes from each archive's package
        // name.
        assertEquals("Not Installed", text(lv, 1 - calRow, R.id.textview_status_archived));

        select(lv, calRow);
        activity.findViewById(R.id.restore_button_archived).performClick();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // Calculator starts with "Cal", yet only Cal.apk is offered to the installer, and the next
        // check confirms that no second install intent starts.
        assertEquals(Uri.fromFile(cal), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void deleteAsksThenDeletesOnlyTheSelectedBackupsAndReloads() throws Exception {
        File cal = backup("com.cal", "Cal");
        File calculator = backup("com.calculator", "Calculator");
        start();
        ListView lv = list(R.id.listview_archieved);
        activity.findViewById(R.id.delete_button_archived).performClick();
        // With nothing selected, delete does not even ask.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        select(lv, text(lv, 0, R.id.textview_name_archieved).equals("Cal") ? 0 : 1);
        activity.findViewById(R.id.delete_button_archived).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Nothing is deleted before the dialog is confirmed.
        assertTrue(cal.exists());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(cal.exists());
        assertTrue(calculator.exists());
        // The list is fetched again because the activity reloads it after deleting.
        lv = list(R.id.listview_archieved);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("Calculator", text(lv, 0, R.id.textview_name_archieved));
    }

    @Test
    public void aBackupNamedInAnotherLanguageIsRestoredAndDeleted() throws Exception {
        // The file name differs from the label Notes, so restore and delete must act on the listed
        // file itself rather than on a name built from the label.
        File notes = new File(backupDir, "Notizen.apk");
        write(notes, "notes");
        pm.setPackageArchiveInfo(notes.getPath(), info("com.notes", "Notes", null));
        start();
        select(list(R.id.listview_archieved), 0);
        activity.findViewById(R.id.restore_button_archived).performClick();
        assertEquals(Uri.fromFile(notes), shadowOf(activity).getNextStartedActivity().getData());
        activity.findViewById(R.id.delete_button_archived).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(notes.exists());
    }
}
