/*
 * Robolectric tests for the PowerCleanRamBoster screens: the dashboard's gauges and buttons, the
 * junk cleaner, the deep cleaner and its uninstall, APK and thumbnail lists, and the dashboard's
 * private gauge helpers, which are called by reflection. Shadow state is set up before each
 * activity: the free-RAM figure goes into the shadow ActivityManager, StatFs figures are
 * registered, and zero-filled files are written. Work posted to the main looper runs on virtual
 * time through idle or idleFor. Timers on their own threads are waited for with Thread.sleep, and
 * the main looper is then idled to run what they posted.
 */
package com.renradex.totalsecurity.PowerCleanRamBoster;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.ViewPager_Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * One binary megabyte, so the 50 * MB passed to dashboard is 52,428,800 bytes of free RAM.
     */
    private static final long MB = 1024 * 1024;
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The external storage root, where the backups, APK files and thumbnail folder are written and
     * read.
     */
    private final File sd = Environment.getExternalStorageDirectory();

    /**
     * The memory info must be registered before setupActivity, because setupActivity runs create,
     * start and resume at once. A figure set afterwards would not be part of the screen's first
     * reading.
     */
    private AppMasterActivity dashboard(long freeRam) {
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        mi.availMem = freeRam;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(mi);
        return Robolectric.setupActivity(AppMasterActivity.class);
    }

    /**
     * This pops the started-activity queue, so two calls see two different launches. It returns
     * null when nothing was started.
     */
    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * If no activity was started, this throws a NullPointerException, which fails the calling
     * test.
     */
    private static String nextClass(Activity a) {
        return next(a).getComponent().getClassName();
    }

    /**
     * Creates any missing parent folders, then writes size zero bytes, replacing a file of the
     * same name.
     */
    private static File file(File dir, String name, int size) throws IOException {
        dir.mkdirs();
        File f = new File(dir, name);
        FileOutputStream out = new FileOutputStream(f);
        out.write(new byte[size]);
        out.close();
        return f;
    }

    /**
     * Advances the main looper's clock by five seconds and runs every delayed post that falls due
     * in that span.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
    }

    @Test
    public void dashboardGaugesClimbToTheirTargetsAndButtonsOpenScreens() throws Exception {
        // The arguments are total, free and available blocks at 4096 bytes each. The data
        // directory has 25600 free blocks, which is 104,857,600 bytes, and the external root has
        // 262144 total blocks, which is exactly 1 GiB.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 25600, 25600);
        ShadowStatFs.registerStats(sd, 262144, 1000, 1000);
        AppMasterActivity a = dashboard(50 * MB);
        // Waits at most 200 × 25 ms, or 5 s of wall clock. The gauges climb on threads that run on
        // real time, so each sleep is followed by an idle to run what they posted. The target of
        // 10 is the band for 50 MB of free RAM; 50 is the storage target for 25600 free of 100000
        // blocks.
        for (int i = 0; i < 200 && (a.ramSeek.progress < 10 || a.storageSeek.progress < 50); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(10, a.ramSeek.progress);
        assertEquals(50, a.storageSeek.progress);
        // Past their targets the timers of onCreate and onResume all stop: none redraws from 0.
        for (int i = 0; i < 3; i++) {
            // The counters are zeroed only on the last pass. If a timer were still ticking, it
            // would move a gauge away from 10 or 50, and the asserts after the loop would catch
            // that.
            if (i == 2) a.ramIncrement = a.incrementingvalue = 0;
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(10, a.ramSeek.progress);
        assertEquals(50, a.storageSeek.progress);
        // The "rest" text expects the data directory's free bytes, 25600 × 4096. The total text
        // expects the external root's 1 GiB.
        assertEquals(Formatter.formatFileSize(app, 25600L * 4096), ((TextView) a.findViewById(R.id.restExternal)).getText());
        assertEquals(Formatter.formatFileSize(app, 1L << 30), ((TextView) a.findViewById(R.id.totalExternal)).getText());

        a.findViewById(R.id.batterychecks).performClick();
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, next(a).getAction());
        a.findViewById(R.id.datausess).performClick();
        // The data-usage button names the settings screen by an explicit class, so the test
        // compares class names and not an action.
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity", nextClass(a));
        a.findViewById(R.id.btback_btn).performClick();
        assertEquals(ViewPager_Activity.class.getName(), nextClass(a));
        // The system back key does not return to ViewPager_Activity as the on-screen back button
        // does. It sends a HOME intent and finishes the dashboard.
        a.onBackPressed();
        assertTrue(next(a).hasCategory(Intent.CATEGORY_HOME));
        assertTrue(a.isFinishing());
    }

    @Test
    public void cleanJunkChainEndsInClearJunkActivity() {
        AppMasterActivity a = dashboard(50 * MB);
        a.findViewById(R.id.CleanJunk).performClick();
        // The clean-junk click only launches after delayed steps, so the five idle seconds must
        // pass before a start can be read.
        idle();
        assertEquals(ClearJunkActivity.class.getName(), nextClass(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void appManagerChainEndsInDeepCleaner() {
        AppMasterActivity a = dashboard(50 * MB);
        a.findViewById(R.id.appManager).performClick();
        idle();
        assertEquals(DeepCleaner.class.getName(), nextClass(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void clearJunkEmptiesTheCacheKillsBackgroundAppsAndReturnsToMain() throws Exception {
        // A 2048-byte file in the cache directory. The cleaner is expected to delete it while it
        // is being created and to report that size in the junk_cleared string.
        File junk = file(app.getCacheDir(), "junk.tmp", 2048);
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.notes";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ClearJunkActivity a = Robolectric.setupActivity(ClearJunkActivity.class);
        assertFalse(junk.exists());
        assertEquals(app.getString(R.string.junk_cleared, Formatter.formatFileSize(app, 2048)),
                ((TextView) a.findViewById(R.id.junkCleared)).getText().toString());
        assertEquals("com.example.notes", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        // The cleaner returns to the main screen only after a delay, which the five-second idle
        // covers.
        idle();
        assertEquals(ViewPager_Activity.class.getName(), nextClass(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void fileScanLeftBeforeItsEndOpensNoScreen() throws Exception {
        ActivityController<Scanefile> scan = Robolectric.buildActivity(Scanefile.class).setup();
        // The scan is torn down at once, then the test waits up to 120 × 100 ms. Peeking leaves
        // the queue intact and ends the wait as soon as any start appears, so a stray launch is
        // still there for the final assertNull to see.
        scan.pause().stop().destroy();
        for (int i = 0; i < 120 && shadowOf(scan.get()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
        }
        assertNull(next(scan.get()));
    }

    @Test
    public void deepCleanerOpensItsThreeScreens() {
        DeepCleaner a = Robolectric.setupActivity(DeepCleaner.class);
        a.findViewById(R.id.uninstallApps).performClick();
        // Each click should start its own screen. The deep cleaner is checked as finishing only
        // after all three clicks.
        assertEquals(UninstallApps.class.getName(), nextClass(a));
        a.findViewById(R.id.apkFiles).performClick();
        assertEquals(ApkActivity.class.getName(), nextClass(a));
        a.findViewById(R.id.thumbnails).performClick();
        assertEquals(ThumbNails.class.getName(), nextClass(a));
        assertTrue(a.isFinishing());
    }

    @Test
    public void uninstallAppsListsUserAppsUninstallsAndBacksUp() throws Exception {
        // The APK lives beside the cache directory and is the package's source path. Its 3000
        // bytes are what the backup must copy byte for byte.
        File apk = file(new File(app.getCacheDir().getParentFile(), "apps"), "notes.apk", 3000);
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.example.notes";
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pi.packageName;
        pi.applicationInfo.nonLocalizedLabel = "Notes";
        pi.applicationInfo.sourceDir = pi.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(pi);
        PackageInfo sys = new PackageInfo();
        sys.packageName = "com.example.system";
        sys.applicationInfo = new ApplicationInfo();
        sys.applicationInfo.packageName = sys.packageName;
        sys.applicationInfo.nonLocalizedLabel = "System";
        // FLAG_SYSTEM marks this package as a system app, which the list must leave out (checked
        // by the assertNotEquals in the loop).
        sys.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).installPackage(sys);

        // The controller is kept so the screen can later be paused and resumed around the
        // uninstall.
        ActivityController<UninstallApps> screen = Robolectric.buildActivity(UninstallApps.class).setup();
        UninstallApps a = screen.get();
        ListView list = (ListView) a.findViewById(R.id.Uninstall);
        int notes = -1;
        for (int i = 0; i < list.getCount(); i++) {
            // Each row is built straight from the adapter with no recycled view, so the check does
            // not depend on the ListView having laid out its children.
            View row = list.getAdapter().getView(i, null, list);
            String name = ((TextView) row.findViewById(R.id.name)).getText().toString();
            assertNotEquals("System", name);
            if (name.equals("Notes")) notes = i;
        }
        assertTrue(notes >= 0);

        // The view argument is null and the id equals the position. Clicking the row opens the
        // app's dialog, which getLatestDialog returns.
        list.performItemClick(null, notes, notes);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("Notes", ((TextView) d.findViewById(R.id.app_Name)).getText().toString());
        d.findViewById(R.id.backup).performClick();
        assertEquals("BackUp Complete", ShadowToast.getTextOfLatestToast());
        // The backup is named by the app label and not the package name: "Notes" becomes
        // backups/apps/Notes.apk under the external root.
        File copy = new File(sd, "backups/apps/Notes.apk");
        assertArrayEquals(Files.readAllBytes(apk.toPath()), Files.readAllBytes(copy.toPath()));
        assertTrue(apk.delete()); // an APK that cannot be read
        list.performItemClick(null, notes, notes);
        ShadowDialog.getLatestDialog().findViewById(R.id.backup).performClick();
        assertEquals("BackUp Failed", ShadowToast.getTextOfLatestToast());

        // A fresh dialog is opened for each action, because the earlier dialogs' buttons have
        // already been used.
        list.performItemClick(null, notes, notes);
        ShadowDialog.getLatestDialog().findViewById(R.id.uninstall).performClick();
        Intent del = next(a);
        assertEquals(Intent.ACTION_DELETE, del.getAction());
        assertEquals("package:com.example.notes", del.getDataString());
        // The user confirms while the screen is paused; it lists the app no more on return.
        screen.pause();
        // The package is removed while the screen is paused, so the list can drop "Notes" only if
        // resume reloads it.
        shadowOf(app.getPackageManager()).removePackage("com.example.notes");
        screen.resume();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertNotEquals("Notes", ((TextView) row.findViewById(R.id.name)).getText().toString());
        }

        // Back from this list goes to the deep cleaner, not to the system.
        a.onBackPressed();
        assertEquals(DeepCleaner.class.getName(), nextClass(a));
    }

    @Test
    public void apkListSelectsUnselectsAndDeletesTheSelectedFiles() throws Exception {
        File one = new File(sd, "one.apk"), two = new File(sd, "two.apk");
        // Copies of an existing build file stand in as the two full APKs. The .txt file must not
        // be listed, so the expected count is 3.
        Files.copy(new File("target/resources.ap_").toPath(), one.toPath());
        Files.copy(one.toPath(), two.toPath());
        file(sd, "notes.txt", 10);
        File part = file(sd, "part.apk", 10); // a partly downloaded apk is listed too
        ApkActivity a = Robolectric.setupActivity(ApkActivity.class);
        ListView list = (ListView) a.findViewById(R.id.listApk);
        assertEquals(3, list.getCount());

        // A second click on the same row clears the selection that the first click made.
        list.performItemClick(null, 0, 0);
        assertEquals(1, a.apkAdapter.getSelected().size());
        list.performItemClick(null, 0, 0);
        assertEquals(0, a.apkAdapter.getSelected().size());
        shadowOf(a).clickMenuItem(R.id.action_select);
        assertEquals(3, a.apkAdapter.getSelected().size());
        shadowOf(a).clickMenuItem(R.id.action_unselect);
        assertEquals(0, a.apkAdapter.getSelected().size());

        list.performItemClick(null, 1, 1);
        // Which file sits at position 1 depends on listing order, so the test reads the chosen
        // path from the adapter instead of assuming one.
        String chosen = a.apkAdapter.getSelected().get(0).getFolderPath();
        a.findViewById(R.id.delApk).performClick();
        assertFalse(new File(chosen).exists());
        assertEquals(2, list.getCount());
        // The APK layout stays visible while entries remain. It becomes GONE once the last entry
        // is deleted.
        assertEquals(View.VISIBLE, a.findViewById(R.id.apkLayout).getVisibility());

        shadowOf(a).clickMenuItem(R.id.action_select);
        a.findViewById(R.id.delApk).performClick();
        assertFalse(one.exists() || two.exists() || part.exists());
        assertEquals(View.GONE, a.findViewById(R.id.apkLayout).getVisibility());
        a.onBackPressed();
        assertEquals(DeepCleaner.class.getName(), nextClass(a));
    }

    @Test
    public void thumbnailsSelectUnselectAndDeleteUntilNoneAreLeft() throws Exception {
        File dir = new File(sd, "DCIM/.thumbnails");
        file(dir, "a.jpg", 10);
        file(dir, "b.jpg", 10);
        ThumbNails a = Robolectric.setupActivity(ThumbNails.class);
        ListView list = (ListView) a.findViewById(R.id.listThumb);
        assertEquals(2, list.getCount());

        list.performItemClick(null, 0, 0);
        assertEquals(1, a.thumbNailAdapter.getSelected().size());
        shadowOf(a).clickMenuItem(R.id.action_unselect);
        assertEquals(0, a.thumbNailAdapter.getSelected().size());
        shadowOf(a).clickMenuItem(R.id.action_select);
        assertEquals(2, a.thumbNailAdapter.getSelected().size());
        // After select-all, clicking row 1 clears it and leaves one selected. The surviving
        // entry's name then tells which file must be gone.
        list.performItemClick(null, 1, 1);
        a.findViewById(R.id.delThumb).performClick();
        assertEquals(1, list.getCount());
        assertFalse(new File(dir, a.thumbArray.get(0).getThumbName().equals("a.jpg") ? "b.jpg" : "a.jpg").exists());

        shadowOf(a).clickMenuItem(R.id.action_select);
        a.findViewById(R.id.delThumb).performClick();
        // The folder itself is expected to stay, since dir.list() would return null if it were
        // removed.
        assertEquals(0, dir.list().length);
        assertEquals("No Thumbnails", ((TextView) a.findViewById(R.id.thumbNo)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.thumbList).getVisibility());
        a.onBackPressed();
        assertEquals(DeepCleaner.class.getName(), nextClass(a));
    }

    @Test
    public void noThumbnailFolderShowsNoThumbnails() {
        // No DCIM/.thumbnails folder was created, so the empty message and the hidden list show on
        // first start.
        ThumbNails a = Robolectric.setupActivity(ThumbNails.class);
        assertEquals("No Thumbnails", ((TextView) a.findViewById(R.id.thumbNo)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.thumbList).getVisibility());
    }

    @Test
    public void ramBandsRoundUpToTheNextTenAndAllAbove900Give98() throws Exception {
        AppMasterActivity a = dashboard(50 * MB);
        // The method is private and takes the free RAM in MB. A value above a multiple of 100
        // moves to the next band: 100 gives 10, 101 gives 20, 250 gives 30 and 450 gives 50. Every
        // value from 901 up gives 98.
        Method set = AppMasterActivity.class.getDeclaredMethod("ramProgressSet", long.class);
        set.setAccessible(true);
        long[][] bands = {{100, 10}, {101, 20}, {901, 98}, {1000, 98}, {450, 50}, {3072, 98}, {250, 30}};
        for (long[] b : bands) {
            set.invoke(a, b[0]);
            assertEquals("MB " + b[0], b[1], a.setRamPrgoress);
            // Only the 250 MB case expects a red background. Each other case asserts "not red", so
            // red must also be cleared when a later value arrives.
            assertEquals(b[0] == 250, ((ColorDrawable) a.Backgroundcolor.getBackground()).getColor() == Color.RED);
        }
    }

    @Test
    public void storageTargetFollowsTheUnitOfTheFreeSpace() throws Exception {
        AppMasterActivity a = dashboard(50 * MB);
        // Each case registers new StatFs figures before the call, so storageValue reads the data
        // directory afresh. The same 300000 free blocks (1,228,800,000 bytes) yield 35, 55, 66, 84
        // and 92 on totals of 1.5, 2, 4, 10 and 16 GiB. A single free block of 4096 bytes gives
        // 25, and none gives 15.
        Method value = AppMasterActivity.class.getDeclaredMethod("storageValue");
        value.setAccessible(true);
        // {total blocks, free blocks, target}; a block is 4096 bytes
        int[][] cases = {{1000, 0, 15}, {1000, 1, 25}, {100000, 25600, 50},
                {524288, 300000, 55}, {393216, 300000, 35}, {1048576, 300000, 66},
                {2621440, 300000, 84}, {4194304, 300000, 92}};
        for (int[] c : cases) {
            ShadowStatFs.registerStats(Environment.getDataDirectory(), c[0], c[1], c[1]);
            value.invoke(a);
            // The internal-storage text is the failure message, to show which case went wrong.
            assertEquals(a.getInternalStorage(), c[2], a.setprogressValue);
        }
        // Only the final case's background colour is checked, and it is expected to be red.
        assertEquals(Color.RED, ((ColorDrawable) a.Backgroundcolor.getBackground()).getColor());
    }

    @Test
    public void formatSizeTruncatesToKbMbGbAndAddsCommas() {
        // Units are cut down and not rounded: 2047 bytes is 1KB, not 2KB. Below 1024 no unit is
        // added, and thousands are grouped with commas, as in 2,048GB.
        assertEquals("500", AppMasterActivity.formatSize(500));
        assertEquals("1KB", AppMasterActivity.formatSize(2047));
        assertEquals("1,023MB", AppMasterActivity.formatSize(1023 * MB + 5));
        assertEquals("5GB", AppMasterActivity.formatSize(5368709120L));
        assertEquals("2,048GB", AppMasterActivity.formatSize(2048L * 1024 * MB));
    }
}
