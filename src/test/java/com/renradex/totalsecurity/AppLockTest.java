/*
 * Robolectric tests for app locking. They cover the app list screen, which stores locked packages
 * and starts or stops AppsLockService; the service, which reads usage stats and opens the PIN
 * screen when a locked package is in front; and the PIN screen's handling of right and wrong
 * entries. Usage stats are faked with rising timestamps, so the package passed to toFront last
 * counts as newest. poll idles the main looper for one second of simulated time, the window in
 * which the tests expect the service to check.
 */
package com.renradex.totalsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;
import android.widget.CheckBox;
import android.widget.ListView;

import com.renradex.totalsecurity.applock.AppSelectActivity;
import com.renradex.totalsecurity.applock.AppsLockService;
import com.renradex.totalsecurity.applock.LockedAppDataBase;
import com.renradex.totalsecurity.numberlock.LoginScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowUsageStatsManager;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private static final String CHAT = "com.example.chat";
    /**
     * The package the service is expected to treat as its own; usageAccess sets the usage-stats
     * mode for it with this process's uid.
     */
    private static final String OWN = "com.renradex.zplussecurity";
    private Application app;
    private MyPrefs prefs;
    /**
     * Starts at 1000, and each toFront adds 1000 before use, so lastTimeUsed values go 2000, 3000
     * and so on, strictly rising.
     */
    private long time = 1000;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = new MyPrefs(app);
        PackageInfo info = new PackageInfo();
        info.packageName = CHAT;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = CHAT;
        info.applicationInfo.nonLocalizedLabel = "Chat";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    private void usageAccess(int mode) {
        // MODE_ALLOWED lets AppSelectActivity show its list; MODE_IGNORED makes it open the
        // usage-access settings, as the tests check.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), OWN, mode);
    }

    /** Makes pkg the newest app in the usage stats. */
    private void toFront(String pkg) {
        time += 1000;
        ShadowUsageStatsManager usm = shadowOf((UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE));
        usm.addUsageStats(UsageStatsManager.INTERVAL_DAILY, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(pkg).setFirstTimeStamp(0).setLastTimeStamp(Long.MAX_VALUE / 2)
                .setLastTimeUsed(time).build());
    }

    private void startService() {
        // Flags 0 and start id 1; the service is created and started once for each call.
        Robolectric.buildService(AppsLockService.class).create().startCommand(0, 1);
    }

    private void poll() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void tappingARowLocksAndUnlocksTheAppAndRunsOrStopsTheService() {
        usageAccess(AppOpsManager.MODE_ALLOWED);
        ActivityController<AppSelectActivity> c = Robolectric.buildActivity(AppSelectActivity.class).setup();
        ShadowApplication sa = shadowOf(app);
        assertNull(sa.getNextStartedActivity());
        // Drains any service stops recorded during setup, so the later getNextStoppedService sees
        // only the one caused by the second pause.
        while (sa.getNextStoppedService() != null) { }
        ListView list = (ListView) c.get().findViewById(R.id.list);
        LockedAppDataBase db = new LockedAppDataBase(app);

        shadowOf(list).clickFirstItemContainingText("Chat");
        // Work posted by the click runs here, before the database is checked.
        ShadowLooper.idleMainLooper();
        assertEquals(1, db.getAllLockedApps().size());
        assertTrue(db.getAllLockedApps().contains(CHAT));
        CheckBox check = (CheckBox) shadowOf(list).findItemContainingText("Chat").findViewById(R.id.lock_app_check);
        assertTrue(check.isChecked());
        // The service start is expected only once the screen pauses after the lock change, not at
        // the click itself.
        c.pause();
        assertEquals(AppsLockService.class.getName(), sa.getNextStartedService().getComponent().getClassName());

        c.resume();
        shadowOf(list).clickFirstItemContainingText("Chat");
        ShadowLooper.idleMainLooper();
        assertTrue(db.getAllLockedApps().isEmpty());
        assertFalse(((CheckBox) shadowOf(list).findItemContainingText("Chat").findViewById(R.id.lock_app_check)).isChecked());
        c.pause();
        // With no locked app left, pausing stops the service instead of starting it.
        assertEquals(AppsLockService.class.getName(), sa.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void withoutUsageAccessTheSettingsScreenOpens() {
        usageAccess(AppOpsManager.MODE_IGNORED);
        AppSelectActivity a = Robolectric.buildActivity(AppSelectActivity.class).setup().get();
        // Without usage access, setup itself opens the settings screen for it.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());
    }

    @Test
    public void serviceOpensTheUnlockScreenWhenALockedAppIsNewest() {
        new LockedAppDataBase(app).insertLockedApp(CHAT);
        toFront("com.example.launcher");
        // The launcher first, then CHAT, so CHAT holds the later timestamp and counts as newest.
        toFront(CHAT);
        startService();
        poll();
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginScreenActivity.class.getName(), i.getComponent().getClassName());
        // is_lock_app is the extra UnlockActivity reads to close itself after unlocking instead of
        // opening the main screen.
        assertTrue(i.getBooleanExtra("is_lock_app", false));
        assertEquals(CHAT, prefs.getLockedApp());
        // The service records the locked package and sets both open flags when it opens the lock
        // screen.
        assertTrue(prefs.isPasswordAccessOpen() && prefs.isApplicationOpen());
    }

    @Test
    public void aSecondStartKeepsOnePollSoTheUnlockScreenOpensOnce() {
        new LockedAppDataBase(app).insertLockedApp(CHAT);
        toFront(CHAT);
        // Two start commands on one service instance; after a single poll exactly one lock screen
        // may open, which proves the second start did not add a second check.
        Robolectric.buildService(AppsLockService.class).create().startCommand(0, 1).startCommand(0, 2);
        poll();
        assertEquals(LoginScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void serviceLeavesUnlockedAppsAndItsOwnPackageAlone() {
        LockedAppDataBase db = new LockedAppDataBase(app);
        db.insertLockedApp(CHAT);
        db.insertLockedApp(OWN);
        startService();
        // Its own package in front: no lock screen, and the open flags of a showing screen stay.
        prefs.setPasswordAccessOpen(true);
        prefs.setApplicationOpen(true);
        toFront(OWN);
        poll();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(prefs.isPasswordAccessOpen() && prefs.isApplicationOpen());
        // A package not locked in front: no lock screen, and the flags are reset.
        toFront("com.example.maps");
        poll();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(prefs.isPasswordAccessOpen() || prefs.isApplicationOpen());
        // With the flags reset, the locked app locks again.
        toFront(CHAT);
        poll();
        assertEquals(LoginScreenActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The service locks CHAT and the PIN screen it asks for is opened, with itself in front. */
    private LoginScreenActivity lockScreen() {
        // The stored PIN that type() entries are compared against.
        prefs.setNumpasscode("1234");
        new LockedAppDataBase(app).insertLockedApp(CHAT);
        toFront(CHAT);
        startService();
        poll();
        LoginScreenActivity login = Robolectric.buildActivity(LoginScreenActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // OWN goes in front as the lock screen would be, so the service leaves the open flags
        // alone while the PIN is typed.
        toFront(OWN);
        return login;
    }

    private void type(LoginScreenActivity login, String pin) {
        int[] buttons = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
                R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
        for (char c : pin.toCharArray()) {
            // c - '0' maps a digit character to its button, e.g. '3' to R.id.btn_3; only digits
            // are valid input.
            login.findViewById(buttons[c - '0']).performClick();
        }
    }

    @Test
    public void rightEntryClosesTheLockScreenAndTheLockedAppStaysOpen() {
        LoginScreenActivity login = lockScreen();
        type(login, "1234");
        assertTrue(login.isFinishing());
        // A right entry on a lock-app screen only finishes; it does not open the main screen.
        assertNull(shadowOf(app).getNextStartedActivity());
        toFront(CHAT);
        poll();
        poll();
        // Two polls with CHAT in front open nothing, because unlocked() cleared only
        // passwordAccessOpen and applicationOpen stays true.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(prefs.isApplicationOpen());
    }

    @Test
    public void wrongEntrySaysSoAndBackGoesHome() {
        LoginScreenActivity login = lockScreen();
        type(login, "4321");
        assertEquals("Wrong Password, please try again", ShadowToast.getTextOfLatestToast());
        // A wrong entry keeps the screen open, and the poll that follows, with OWN in front, opens
        // no second lock screen.
        assertFalse(login.isFinishing());
        poll();
        assertNull(shadowOf(app).getNextStartedActivity());
        login.onBackPressed();
        // Back on a lock-app screen launches the home screen and finishes rather than returning to
        // the locked app.
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertTrue(login.isFinishing());
    }
}
