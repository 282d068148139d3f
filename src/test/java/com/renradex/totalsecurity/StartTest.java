/*
 * Follows the launch chain from the package manager's launch intent. Each activity is built and
 * set up with the intent that started it, and the main looper is idled before the next started
 * intent is read. The latest activity still open is kept, then drawn into a bitmap and saved as a
 * PNG.
 */
package com.renradex.totalsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The app's start, as the README runs it: the manifest's launcher activity, then each screen that
 * the app's own flow opens, until one waits for the user. Prints that screen and writes
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

    @Test
    public void launcherLandsOnTheAppTourOnTheFirstStart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher activity", intent);
        assertEquals("com.renradex.totalsecurity.numberlock.SplashActivity", intent.getComponent().getClassName());
        Activity shown = null;
        while (intent != null) {
            // Loads the class named by the intent's component. asSubclass throws
            // ClassCastException if it is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity next = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("started: " + type.getName());
            // Runs main-looper work posted up to three seconds ahead, so an activity that starts
            // the next one after a delay does so before the queue is read.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            // Keeps the latest activity that is still open. The first one is kept even if
            // finishing, so shown is never null. For example, if the splash screen finishes and
            // starts B, and B stays open, shown ends as B.
            if (!next.isFinishing() || shown == null) {
                shown = next;
            }
            intent = shadowOf(next).getNextStartedActivity();
        }
        System.out.println("showing: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a zero width or height, so each side is at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; the target folder must exist,
        // or FileOutputStream throws FileNotFoundException.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
        assertEquals(ActionSetApptourOne.class, shown.getClass());
    }
}
