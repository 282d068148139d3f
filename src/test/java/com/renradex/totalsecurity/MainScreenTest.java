/*
 * Robolectric tests for ViewPager_Activity's three tabs and the screens their tiles open. start
 * builds the activity, jumps to a page without animation and idles the main looper so the pager's
 * fragments attach. tab finds a page's fragment by the tag FragmentPagerAdapter gives it, and
 * clickAndNext taps a view and names what it started. Tests cover the tab titles and cube
 * rotation, tile navigation, the timed cache clean, the hidden-images status animation, the
 * installed-apps list and the toast shown when a system settings screen is missing.
 */
package com.renradex.totalsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renradex.totalsecurity.PowerCleanRamBoster.AppMasterActivity;
import com.renradex.totalsecurity.PowerCleanRamBoster.BoostDoneActivity;
import com.renradex.totalsecurity.PowerCleanRamBoster.Scanefile;
import com.renradex.totalsecurity.applock.AppSelectActivity;
import com.renradex.totalsecurity.backup.BackUpMainActivty;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListView;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Kept so tests can drive lifecycle steps such as pause, resume and recreate.
     */
    private ActivityController<ViewPager_Activity> controller;
    private ViewPager_Activity activity;
    private ViewPager pager;

    private void start(int page) {
        controller = Robolectric.buildActivity(ViewPager_Activity.class).setup();
        activity = controller.get();
        pager = (ViewPager) activity.findViewById(R.id.viewpager);
        pager.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View tab(int position) {
        Fragment f = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return f.getView();
    }

    private String clickAndNext(View v) {
        assertTrue(v.performClick());
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Explicit intents give their target class name; implicit ones, with no component, give
        // their action.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    @Test
    public void mainScreenShowsThreeTitledCubeTurnedTabsAndOpensSettings() {
        start(1);
        assertEquals(3, pager.getAdapter().getCount());
        PagerTabStrip strip = null;
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i) instanceof PagerTabStrip) strip = (PagerTabStrip) pager.getChildAt(i);
        assertEquals("BOOST", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("CLEAN", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals("My Apps", ((TextView) strip.getChildAt(2)).getText().toString());
        // The cube turns the page left of the current one edge-on.
        assertEquals(-90f, tab(0).getRotationY(), 0.01f);
        assertEquals(0f, tab(1).getRotationY(), 0.01f);

        RoboMenu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        // A fresh RoboMenu is filled by the activity, so the settings item comes from its own menu
        // resource.
        assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
        assertEquals(SettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tab1TilesAndScanImageOpenTheirScreens() {
        start(0);
        View t = tab(0);
        assertEquals(AppSelectActivity.class.getName(), clickAndNext(t.findViewById(R.id.appslock_id)));
        assertEquals(BoostDoneActivity.class.getName(), clickAndNext(t.findViewById(R.id.boosts)));
        assertEquals(AppMasterActivity.class.getName(), clickAndNext(t.findViewById(R.id.healthcheckup_id)));
        assertEquals(percentageProgressbar.class.getName(), clickAndNext(t.findViewById(R.id.securedImage_id)));
    }

    @Test
    public void cleanJunkClearsTheCacheAfterTenSecondsAndReportsMegabytes() throws IOException {
        start(0);
        File cache = activity.getCacheDir();
        FileOutputStream out = new FileOutputStream(new File(cache, "junk.bin"));
        // 3 * 1024 * 1024 = 3145728 bytes, which the report must show as "3 MB".
        out.write(new byte[3 * 1024 * 1024]);
        out.close();

        tab(0).findViewById(R.id.CleanJunk).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(progress.isShowing());
        // After nine seconds the file must still exist: clearing waits the full ten.
        shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.SECONDS);
        assertTrue(new File(cache, "junk.bin").exists());

        // One more second reaches ten, when the progress closes, the file is removed and the
        // report dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertFalse(progress.isShowing());
        assertFalse(new File(cache, "junk.bin").exists());
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Cache Cleared - 3 MB", shadowOf(done).getMessage().toString());
    }

    @Test
    public void leavingTheMainScreenDuringTheCacheClearDoesNotCrash() {
        start(0);
        tab(0).findViewById(R.id.CleanJunk).performClick();
        // Recreating detaches the tapped tab while the delayed clean is pending; the test passes
        // if the ten-second idle throws nothing.
        controller.recreate(); // rotated: the tapped tab is detached
        shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.SECONDS);
    }

    private int statusFrame() {
        Drawable bg = tab(1).findViewById(R.id.securedImage).getBackground();
        // 0 means the background is not yet a frame animation, which is the plain scan image.
        if (!(bg instanceof AnimationDrawable)) return 0;
        AnimationDrawable frames = (AnimationDrawable) bg;
        assertTrue(frames.isRunning());
        // Returns the resource of the first frame, which tells the secured and dangerous
        // animations apart.
        return shadowOf(frames.getFrame(0)).getCreatedFromResId();
    }

    @Test
    public void tab2StatusFollowsTheHiddenImagesFolder() throws IOException {
        File images = new File(Environment.getExternalStorageDirectory(), ".MyPrivacy_Secure_folder/images");
        start(1);
        assertEquals(0, statusFrame()); // no images folder: the plain scan image stays

        assertTrue(images.mkdirs());
        // An empty hidden folder must show the dangerous status after a resume.
        controller.pause().resume();
        assertEquals(R.drawable.dangerous_frame1, statusFrame());

        assertTrue(new File(images, "a.jpg").createNewFile());
        pager.setCurrentItem(0, false);
        // Leaving and returning to page 1 makes the tab recheck the folder, now holding a file,
        // and show secured.
        pager.setCurrentItem(1, false); // made visible again
        assertEquals(R.drawable.secured_frame1, statusFrame());
    }

    @Test
    public void tab2MadeVisibleBeforeItsViewIsBuiltShowsTheStatusOnceItIs() {
        assertTrue(new File(Environment.getExternalStorageDirectory(), ".MyPrivacy_Secure_folder/images").mkdirs());
        controller = Robolectric.buildActivity(ViewPager_Activity.class).create();
        activity = controller.get();
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        controller.start().postCreate(null).resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.dangerous_frame1, statusFrame());
    }

    @Test
    public void tab2ImageAndScanTilesOpenTheirScreens() {
        start(1);
        View t = tab(1);
        assertEquals(AntivirusPages.class.getName(), clickAndNext(t.findViewById(R.id.securedImage)));
        assertEquals(InternalArcStorage.class.getName(), clickAndNext(t.findViewById(R.id.appManager)));
        assertEquals(InternalScanefiless.class.getName(), clickAndNext(t.findViewById(R.id.sharebtn_id)));
        assertEquals(AppMasterActivity.class.getName(), clickAndNext(t.findViewById(R.id.videogallery)));
        assertEquals(Scanefile.class.getName(), clickAndNext(t.findViewById(R.id.hideVideo)));
        assertEquals(Allvideo_image.class.getName(), clickAndNext(t.findViewById(R.id.imagegallery)));
        assertEquals(video_image.class.getName(), clickAndNext(t.findViewById(R.id.hideImage)));
    }

    /**
     * flags 0 marks a user app; FLAG_SYSTEM marks one the list must leave out.
     */
    private static void install(String pkg, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void tab3ListsUserAppsAndAsksTheSystemToUninstallTheTappedOne() {
        install("com.example.game", "Game", 0);
        install("com.example.notes", "Notes", 0);
        install("com.example.system", "SystemThing", ApplicationInfo.FLAG_SYSTEM);
        // The stored backup count is shown as "Backups:4".
        new MyPrefs(RuntimeEnvironment.getApplication()).setDownloadsize(4);
        start(2);
        View t = tab(2);
        ListView list = (ListView) t.findViewById(R.id.install);
        ShadowListView rows = shadowOf(list);
        assertEquals(-1, rows.findIndexOfItemContainingText("SystemThing"));
        int game = rows.findIndexOfItemContainingText("Game");
        assertTrue(game >= 0 && rows.findIndexOfItemContainingText("Notes") >= 0);
        // The downloads label must equal the number of rows listed.
        assertEquals("My Downloads:" + list.getCount(),
                ((TextView) t.findViewById(R.id.downloadapp)).getText().toString());
        assertEquals("Backups:4", ((TextView) t.findViewById(R.id.backupapps)).getText().toString());
        // Free space is shown in whole megabytes.
        assertTrue(((TextView) t.findViewById(R.id.usedSpace)).getText().toString().matches("Available Space:\\d+MB"));

        rows.performItemClick(game);
        Intent uninstall = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        // Tapping a row asks for uninstall through a package: uri.
        assertEquals("package:com.example.game", uninstall.getDataString());
    }

    @Test
    public void tab3ListTakesFocusWithItsRowsOnReturn() {
        start(2);
        // After pause and resume the list must still match its adapter, have rows and take focus.
        controller.pause().resume();
        ListView list = (ListView) tab(2).findViewById(R.id.install);
        assertEquals(list.getAdapter().getCount(), list.getCount());
        assertTrue(list.getCount() > 0 && list.isFocusable());
    }

    @Test
    public void dataUsageButtonsWithoutThatSettingsScreenSaySoInsteadOfCrashing() {
        // With activity checking on, starting an intent that nothing resolves throws, so each data
        // usage button must catch it and show a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        start(2);
        tab(2).findViewById(R.id.datausage).performClick();
        assertEquals("Data usage screen not available", ShadowToast.getTextOfLatestToast());
        Robolectric.setupActivity(Healthcheckup.class).findViewById(R.id.data_button).performClick();
        Robolectric.setupActivity(devicehealt.class).findViewById(R.id.data_button).performClick();
        Robolectric.setupActivity(AppMasterActivity.class).findViewById(R.id.datausess).performClick();
        // Four toasts, one for each of the four data usage buttons tapped.
        assertEquals(4, ShadowToast.shownToastCount());
    }

    @Test
    public void tab3TilesOpenTheirScreens() {
        start(2);
        View t = tab(2);
        assertEquals(Shortcut.class.getName(), clickAndNext(t.findViewById(R.id.shortcut)));
        assertEquals(BackUpMainActivty.class.getName(), clickAndNext(t.findViewById(R.id.backup)));
        // Without activity checking, the data usage tile starts the system settings component by
        // name.
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                clickAndNext(t.findViewById(R.id.datausage)));
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, clickAndNext(t.findViewById(R.id.batteryusages)));
    }
}
