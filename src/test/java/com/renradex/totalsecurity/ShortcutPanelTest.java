/*
 * Robolectric tests that click the app's shortcut, panel and device screens, then check what each
 * click started, stopped, stored or showed. Most checks go through click, which pops the next
 * activity intent that Robolectric recorded, or through the application shadow for services.
 * Toggle results are read back from MyPrefs, whose stored choices the activities write. Shadow
 * state such as overlay permission, camera flash or storage state is set before each activity is
 * built, so the activity sees it from its first lifecycle call.
 */
package com.renradex.totalsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.AlarmClock;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renradex.totalsecurity.circularpackage.DemoLikePathActivity;
import com.renradex.totalsecurity.servicepackage.FloatingShortcutService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ShortcutPanelTest {

    /**
     * The application Robolectric builds for the running test; prefs reads the same stored choices
     * the screens write, so an assert on it shows what a click saved.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final MyPrefs prefs = new MyPrefs(app);

    /**
     * Performs a real click on the view with that id, then removes and returns the next activity
     * intent the activity started, or null if none was started. Because each call consumes that
     * intent, a later call sees only newer starts.
     */
    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shortcutToggleStartsAndStopsTheServiceAndStoresTheChoice() {
        // With overlay permission granted, the toggle goes straight to starting the service
        // instead of asking for permission.
        ShadowSettings.setCanDrawOverlays(true);
        Shortcut shortcut = Robolectric.setupActivity(Shortcut.class);
        click(shortcut, R.id.shortcutbtn);
        assertEquals(FloatingShortcutService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(prefs.isShortcut());
        // A second click turns the shortcut off: the same service class is stopped and the stored
        // flag is cleared.
        click(shortcut, R.id.shortcutbtn);
        assertEquals(FloatingShortcutService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertFalse(prefs.isShortcut());
    }

    @Test
    public void withoutOverlayPermissionTheToggleOnlyAsksForIt() {
        ShadowSettings.setCanDrawOverlays(false);
        Shortcut shortcut = Robolectric.setupActivity(Shortcut.class);
        // Without permission, setup itself already opens the permission screen. That intent is
        // drained here; otherwise the click below would read it instead of its own.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(shortcut).getNextStartedActivity().getAction());
        Intent asked = click(shortcut, R.id.shortcutbtn);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.getAction());
        // The data URI names this app's own package, so the settings screen opens on this app's
        // entry.
        assertEquals("package:" + app.getPackageName(), asked.getDataString());
        assertNull(shadowOf(app).getNextStartedService());
        assertFalse(prefs.isShortcut());
    }

    @Test
    public void floatingButtonOpensThePanelAndGoesAwayWithTheService() {
        // Only create is run, with no start command, yet the floating view must already be in the
        // window manager, as exactly one view.
        ServiceController<FloatingShortcutService> service = Robolectric.buildService(FloatingShortcutService.class).create();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        assertEquals(1, views.size());
        views.get(0).performClick();
        Intent panel = shadowOf(app).getNextStartedActivity();
        assertEquals(DemoLikePathActivity.class.getName(), panel.getComponent().getClassName());
        // The intent comes from a service context rather than an activity, and Android needs
        // FLAG_ACTIVITY_NEW_TASK for such a start.
        assertTrue((panel.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        service.destroy();
        assertTrue(windows.getViews().isEmpty());
    }

    @Test
    public void panelTogglesSwitchTheirSettingsAndAreRemembered() {
        // The flash feature is declared before the panel is built, so the flashlight toggle treats
        // the device as having a flash.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi and Bluetooth start off, so a single click on each must turn it on.
        wifi.setWifiEnabled(false);
        BluetoothAdapter.getDefaultAdapter().disable();
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        ContentResolver resolver = app.getContentResolver();
        DemoLikePathActivity panel = Robolectric.setupActivity(DemoLikePathActivity.class);

        click(panel, R.id.wifi);
        assertTrue(wifi.isWifiEnabled());
        assertTrue(prefs.isWifi());
        click(panel, R.id.bluetooth);
        assertTrue(BluetoothAdapter.getDefaultAdapter().isEnabled());
        assertTrue(prefs.isBluetooth());
        // From the default ringer mode, one click on volume ends in silent mode, and the sound
        // choice is stored as true.
        click(panel, R.id.volume);
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        assertTrue(prefs.isSound());
        click(panel, R.id.screenrotate);
        // The -1 default tells an unset setting apart from 0. Clicking twice writes 1 and then 0,
        // with the stored choice and the checked state following each click.
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
        assertTrue(prefs.isAutorotate());
        assertTrue(((ToggleButton) panel.findViewById(R.id.screenrotate)).isChecked());
        click(panel, R.id.screenrotate);
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.ACCELEROMETER_ROTATION, -1));
        assertFalse(prefs.isAutorotate());

        // The torch state is read as the camera's flash mode: the first click gives on, the second
        // gives off.
        click(panel, R.id.flashlight);
        assertEquals(Camera.Parameters.FLASH_MODE_ON, Camera.open().getParameters().getFlashMode());
        click(panel, R.id.flashlight);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, Camera.open().getParameters().getFlashMode());
    }

    @Test
    public void panelLetsTheCameraGoWhileAwayUnlessTheTorchIsOn() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ActivityController<DemoLikePathActivity> c = Robolectric.buildActivity(DemoLikePathActivity.class).setup();
        // Reads the activity's private mCamera field by reflection, to follow the exact camera
        // object it holds.
        Camera camera = ReflectionHelpers.getField(c.get(), "mCamera");
        // With the torch off, pausing the panel releases its camera.
        c.pause();
        assertTrue(shadowOf(camera).isReleased());
        c.resume();
        // Read again after resume, because the panel may now hold a different camera, which must
        // be unreleased.
        camera = ReflectionHelpers.getField(c.get(), "mCamera");
        assertFalse(shadowOf(camera).isReleased());
        click(c.get(), R.id.flashlight);
        // With the torch on, a full pause, stop, restart, start and resume cycle keeps the same
        // camera unreleased and its flash mode on.
        c.pause().stop().restart().start().resume();
        assertFalse(shadowOf(camera).isReleased());
        assertEquals(Camera.Parameters.FLASH_MODE_ON, camera.getParameters().getFlashMode());
    }

    @Test
    public void centreButtonFansTheMenuOutAndBackAndButtonsOpenTheirScreens() {
        DemoLikePathActivity panel = Robolectric.setupActivity(DemoLikePathActivity.class);
        View menu = panel.findViewById(R.id.menu_layout);
        // The first centre click shows the menu, with the recent button hidden as GONE.
        click(panel, R.id.fab);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals(View.GONE, panel.findViewById(R.id.recent).getVisibility());

        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, click(panel, R.id.gps).getAction());
        assertEquals(AlarmClock.ACTION_SET_ALARM, click(panel, R.id.alarm).getAction());
        // The recent button opens the system UI's recents screen by an explicit class name, not by
        // an action.
        assertEquals("com.android.systemui.recent.RecentsActivity",
                click(panel, R.id.recent).getComponent().getClassName());
        assertEquals(Settings.ACTION_SETTINGS, click(panel, R.id.setting_icon).getAction());

        click(panel, R.id.fab);
        // Folding the menu back is time-based. Idling the main looper for one second runs its
        // pending work, so the menu ends up INVISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, menu.getVisibility());
        // Tapping the background finishes the panel.
        click(panel, R.id.root_layout);
        assertTrue(panel.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void panelControlsShowWholeApartAndInsideTheWindowOnSmallAndLargeScreens() {
        // null keeps the default qualifiers; the second pass uses a tall xxhdpi screen of 411 by
        // 891 dp. The menu is fanned out and settled before anything is measured.
        for (String screen : new String[] {null, "+w411dp-h891dp-xxhdpi"}) {
            if (screen != null) RuntimeEnvironment.setQualifiers(screen);
            DemoLikePathActivity panel = Robolectric.setupActivity(DemoLikePathActivity.class);
            click(panel, R.id.fab);
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
            View window = panel.getWindow().getDecorView();
            List<View> controls = new ArrayList<>();
            controls.add(panel.findViewById(R.id.fab));
            // The controls are the centre button plus every child of both arcs that is not GONE.
            for (int arc : new int[] {R.id.arc_layout, R.id.arc_layoutone}) {
                ViewGroup group = (ViewGroup) panel.findViewById(arc);
                for (int i = 0; i < group.getChildCount(); i++) {
                    if (group.getChildAt(i).getVisibility() != View.GONE) controls.add(group.getChildAt(i));
                }
            }
            List<Rect> seen = new ArrayList<>();
            for (View v : controls) {
                int[] xy = new int[2];
                v.getLocationInWindow(xy);
                // Bounds in window coordinates, so they can be compared with the decor view's size
                // and with each other.
                Rect r = new Rect(xy[0], xy[1], xy[0] + v.getWidth(), xy[1] + v.getHeight());
                assertTrue(screen + " " + r, new Rect(0, 0, window.getWidth(), window.getHeight()).contains(r));
                // Each control is checked against every earlier one, so any overlapping pair fails
                // the test.
                for (Rect other : seen) assertFalse(r + " on " + other, Rect.intersects(r, other));
                seen.add(r);
                if (v instanceof TextView) {
                    TextView t = (TextView) v;
                    // The label's drawn width must fit inside the view minus its total padding.
                    // For example, a width of 100 with paddings of 8 and 8 allows text up to 84 px
                    // wide.
                    assertTrue(t.getText() + " whole", t.getPaint().measureText(t.getText().toString())
                            <= t.getWidth() - t.getTotalPaddingLeft() - t.getTotalPaddingRight());
                }
            }
        }
    }

    @Test
    public void sleepAndBrightnessStepThroughTheirLevelsAndStartOver() {
        DemoLikePathActivity panel = Robolectric.setupActivity(DemoLikePathActivity.class);
        ContentResolver resolver = app.getContentResolver();
        ImageButton sleep = (ImageButton) panel.findViewById(R.id.sleep);
        // Each row holds the expected timeout in ms and the icon resource after one click. The
        // last row equals the first, which checks that 30 minutes wraps back to 15 seconds.
        int[][] sleeps = {{15000, R.mipmap.sleep1}, {30000, R.mipmap.sleep2}, {60000, R.mipmap.sleep4},
                {120000, R.mipmap.sleep5}, {600000, R.mipmap.sleep}, {1800000, R.mipmap.sleep3},
                {15000, R.mipmap.sleep1}};
        for (int[] step : sleeps) {
            sleep.performClick();
            assertEquals(step[0], Settings.System.getInt(resolver, Settings.System.SCREEN_OFF_TIMEOUT, -1));
            // getCreatedFromResId gives the resource the button's current drawable was loaded
            // from.
            assertEquals(step[1], shadowOf(sleep.getDrawable()).getCreatedFromResId());
        }
        ImageButton bright = (ImageButton) panel.findViewById(R.id.brightness);
        // Brightness goes 0, 127, 255, then wraps back to 0, with an icon for each level.
        int[][] levels = {{0, R.mipmap.brightnessoff}, {127, R.mipmap.brightnessmedium},
                {255, R.mipmap.brightnessfull}, {0, R.mipmap.brightnessoff}};
        for (int[] step : levels) {
            bright.performClick();
            assertEquals(step[0], Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS, -1));
            assertEquals(step[1], shadowOf(bright.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void withoutFlashTheTorchToggleSaysSoAndStaysOff() {
        // Dropping flash-mode-values from the camera parameters leaves the camera listing no flash
        // modes.
        Camera.open().getParameters().remove("flash-mode-values");
        DemoLikePathActivity panel = Robolectric.setupActivity(DemoLikePathActivity.class);
        ToggleButton torch = (ToggleButton) panel.findViewById(R.id.flashlight);
        torch.performClick();
        // The toggle is forced back to unchecked and a toast explains why.
        assertFalse(torch.isChecked());
        assertEquals("Your device doesn't support flash light.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deviceScreensOpenTheirScreens() {
        devicehealt health = Robolectric.setupActivity(devicehealt.class);
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                click(health, R.id.data_button).getComponent().getClassName());
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, click(health, R.id.bat_button).getAction());
        assertEquals(Shortcut.class.getName(), click(health, R.id.shot_btn).getComponent().getClassName());

        Healthcheckup checkup = Robolectric.setupActivity(Healthcheckup.class);
        // The checkup screen's animation must already be running right after setup.
        assertTrue(((AnimationDrawable) checkup.findViewById(R.id.securedImage).getBackground()).isRunning());
        assertEquals("com.android.settings.Settings$DataUsageSummaryActivity",
                click(checkup, R.id.data_button).getComponent().getClassName());
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, click(checkup, R.id.bat_button).getAction());

        // With external storage mounted, the storage screen reports it as available on creation.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupActivity(ExternalSdcardTest.class);
        assertEquals("External storage is  available!!! =)", ShadowToast.getTextOfLatestToast());
    }
}
