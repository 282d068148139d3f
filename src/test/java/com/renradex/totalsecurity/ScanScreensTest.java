/*
 * Robolectric tests for the scan, clean, boost and result screens, and for how the junk, virus and
 * boost figures are picked from an index kept in My_Prefs. Work posted to the main looper runs on
 * virtual time through idleFor. java.util.Timers and worker threads run on the wall clock, so
 * startedWithin sleeps and idles the looper until a launch shows up. The figure tests share one
 * My_Prefs store across activities in a test, so one screen's flags and index carry over to the
 * next.
 */
package com.renradex.totalsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renradex.totalsecurity.PowerCleanRamBoster.BoostDoneActivity;
import com.renradex.totalsecurity.PowerCleanRamBoster.ClearJunkActivity;
import com.renradex.totalsecurity.PowerCleanRamBoster.My_Prefs;
import com.renradex.totalsecurity.PowerCleanRamBoster.Scanefile;
import com.renradex.totalsecurity.numberlock.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

/** The scan, boost and result screens (issue 5). */
@RunWith(RobolectricTestRunner.class)
public class ScanScreensTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Advances the main looper's virtual clock by ms and runs every post due within it.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Pops the next started activity and throws if none was started.
     */
    private static String started(Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /** The storage scans' worker threads and the screens' java.util.Timers run on the wall clock. */
    private static String startedWithin(Activity a, long ms) throws InterruptedException {
        // Polls every 50 ms until a launch appears or the deadline passes. The loop leaves next
        // set to the last poll's result, so a timeout fails assertNotNull. The final idle runs
        // main-thread work posted together with the launch before the caller reads any views.
        long end = System.currentTimeMillis() + ms;
        Intent next;
        while ((next = shadowOf(a).getNextStartedActivity()) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(next);
        shadowOf(Looper.getMainLooper()).idle();
        return next.getComponent().getClassName();
    }

    @Test
    public void junkScanCountsThroughTheCaptionsToTheFiguresAndCleanOpensTheCleaner() {
        percentageProgressbar scan = Robolectric.setupActivity(percentageProgressbar.class);
        while (scan.progress < 3) idle(10); // one step each 200 ms after the first second
        // At step 3 the caption already reads its junk path, and the results layout stays hidden
        // until the scan ends.
        assertEquals("internalstorage/junk", text(scan, R.id.textview));
        assertEquals(View.GONE, scan.findViewById(R.id.layoutshow).getVisibility());
        // 22 s covers the first second plus 100 steps of 200 ms, which comes to 21,000 ms.
        idle(22000);
        assertEquals(100, scan.progress); // the timer stops with the scan
        assertEquals("Scan Done !!", text(scan, R.id.textview));
        assertEquals(View.GONE, scan.findViewById(R.id.circle_progress).getVisibility());
        assertEquals(View.VISIBLE, scan.findViewById(R.id.layoutshow).getVisibility());
        // This is the fixed first-run figure, before any index has been used.
        assertEquals(" Risk junk found 243 MB", text(scan, R.id.after_percentage_txt));
        assertEquals("Cache found 189MB", text(scan, R.id.chasesfound));
        scan.findViewById(R.id.cleanbtnjunk).performClick();
        // Clean opens the cleaner and finishes the scan.
        assertEquals(AnimatedCirclebar.class.getName(), started(scan));
        assertTrue(scan.isFinishing());
    }

    @Test
    public void virusScanEndsInRedOnTheFirstRunResolvesAndGoesBack() {
        AntivirusPages scan = Robolectric.setupActivity(AntivirusPages.class);
        // While scanning, the Clean button shows its word.
        assertEquals(R.drawable.scan_clean_word, shadowOf(
                ((ImageButton) scan.findViewById(R.id.cleanbtnjunk)).getDrawable()).getCreatedFromResId());
        while (scan.progress < 27) idle(10);
        // By step 27 the caption has reached the downloads path, and the privacy count still reads
        // 0.
        assertEquals("downloads/file/video", text(scan, R.id.textview));
        assertEquals("0", text(scan, R.id.privecytext));
        idle(22000);
        assertEquals(100, scan.progress);
        assertEquals("Scan Done !!", text(scan, R.id.textview));
        assertEquals("5 Risk found", text(scan, R.id.after_percentage_txt));
        assertEquals(Color.RED,
                ((ColorDrawable) scan.findViewById(R.id.background_colors).getBackground()).getColor());
        assertEquals(View.GONE, scan.findViewById(R.id.cleanbtnjunk).getVisibility());
        // Resolve opens the cleaner but leaves the scan open; only the back button finishes it.
        scan.findViewById(R.id.resolvebtnfinal).performClick();
        assertEquals(AnimatedCirclebar.class.getName(), started(scan));
        assertFalse(scan.isFinishing());
        scan.findViewById(R.id.backbtn_clean).performClick();
        assertTrue(scan.isFinishing());
    }

    @Test
    public void cleanerShowsTheTickAndThenTheMainScreen() throws Exception {
        Activity cleaner = Robolectric.setupActivity(AnimatedCirclebar.class);
        // The cleaner and the tick run on wall-clock timers, so the test waits up to 7 s and 6 s
        // of real time.
        assertEquals(CleanTicks.class.getName(), startedWithin(cleaner, 7000));
        Activity ticks = Robolectric.setupActivity(CleanTicks.class);
        assertEquals(ViewPager_Activity.class.getName(), startedWithin(ticks, 6000));
    }

    @Test
    public void storageScansRunTheirRingsToTheDoneTickWhichOpensTheMainScreen() throws Exception {
        Activity internal = Robolectric.setupActivity(InternalArcStorage.class);
        Activity external = Robolectric.setupActivity(InternalScanefiless.class);
        // Both storage scans are set up before either wait, so they run together. The external
        // scan has only 5 s left because it ran during the internal one's wait.
        assertEquals(Arc_internalDoneTick.class.getName(), startedWithin(internal, 20000));
        assertEquals(Arc_internalDoneTick.class.getName(), startedWithin(external, 5000));
        ProgressBar ring = (ProgressBar) internal.findViewById(R.id.circularProgressbar);
        assertEquals(100, ring.getProgress());
        assertEquals("100%", text(external, R.id.tv));
        assertEquals(View.GONE, external.findViewById(R.id.circularProgressbar).getVisibility());
        Activity done = Robolectric.setupActivity(Arc_internalDoneTick.class);
        assertEquals(ViewPager_Activity.class.getName(), startedWithin(done, 6000));
    }

    /**
     * Presses back, then destroys the screen. The destroyed activity is returned so its counters
     * can still be read.
     */
    private static <T extends Activity> T leftAtOnce(Class<T> screen) {
        ActivityController<T> c = Robolectric.buildActivity(screen).setup();
        c.get().onBackPressed();
        c.pause().stop().destroy();
        return c.get();
    }

    @Test
    public void scanScreensLeftOrRotatedEarlyStopTheirTimersAndOpenNoScreenTwice() throws Exception {
        AntivirusPages virus = leftAtOnce(AntivirusPages.class);
        percentageProgressbar junk = leftAtOnce(percentageProgressbar.class);
        leftAtOnce(AnimatedCirclebar.class);
        leftAtOnce(ClearJunkActivity.class);
        leftAtOnce(SplashActivity.class);
        InternalArcStorage internal = leftAtOnce(InternalArcStorage.class);
        ActivityController<InternalScanefiless> rotated = Robolectric.buildActivity(InternalScanefiless.class).setup();
        InternalScanefiless old = rotated.get();
        rotated.recreate();
        while (internal.pStatus + old.pStatus + rotated.get().pStatus < 300) Thread.sleep(50);
        Thread.sleep(500); // the scans' last pause; the cleaner's five seconds are long past
        idle(25000);
        // The virus and junk scans were left before their first step, so both counters stay 0.
        assertEquals(0, virus.progress + junk.progress);
        // only the rotated scan's new screen goes on to the done tick
        assertEquals(Arc_internalDoneTick.class.getName(), started(virus));
        assertNull(shadowOf(virus).getNextStartedActivity());
    }

    @Test
    public void fileScanOpensItsResultWhoseButtonOpensTheSplash() throws Exception {
        Activity scan = Robolectric.setupActivity(Scanefile.class);
        // The file scan runs on the wall clock. Its text is read after the launch to confirm it
        // reached 100%.
        assertEquals(ScanShow.class.getName(), startedWithin(scan, 20000));
        assertEquals("100%", text(scan, R.id.tv));
        Activity show = Robolectric.setupActivity(ScanShow.class);
        show.findViewById(R.id.boost).performClick();
        assertEquals(SplashActivity.class.getName(), started(show));
    }

    @Test
    public void boostPlaysTheRocketShowsTheFigureAndOpensTheMainScreen() throws Exception {
        BoostDoneActivity boost = Robolectric.setupActivity(BoostDoneActivity.class);
        boost.findViewById(R.id.boost).performClick();
        // At 600 ms the boost button has given way to the rocket. A further 1450 ms hides the
        // rocket and shows the figure, and the main screen follows within 6 s.
        idle(600);
        assertEquals(View.GONE, boost.findViewById(R.id.boost).getVisibility());
        assertEquals(View.VISIBLE, boost.findViewById(R.id.rocket).getVisibility());
        idle(450 + 1000);
        assertEquals(View.GONE, boost.findViewById(R.id.rocket).getVisibility());
        assertEquals("Boosted 43%", text(boost, R.id.after_boost_text));
        assertEquals(ViewPager_Activity.class.getName(), startedWithin(boost, 6000));
    }

    // The rules: a first run shows a fixed figure and sets its flag; later runs show the array
    // entry at the index kept in My_Prefs and step it on, from 15 back to 0.

    @Test
    public void junkFiguresComeFromTheIndexAfterTheFirstRunAndWrapAt15() {
        percentageProgressbar scan = Robolectric.setupActivity(percentageProgressbar.class);
        // A My_Prefs built on the screen reads the same stored flag and index that the screen
        // uses.
        My_Prefs prefs = new My_Prefs(scan);
        scan.setPercentnew();
        assertEquals(" Risk junk found 243 MB", text(scan, R.id.after_percentage_txt));
        assertEquals(0, prefs.getArrayIndex());
        // The second call shows entry 0 and steps the index from 0 to 1. With the index at 15,
        // entry 15 is shown and the index wraps back to 0.
        scan.setPercentnew();
        assertEquals("junk  200 MB found !!", text(scan, R.id.after_percentage_txt));
        assertEquals(1, prefs.getArrayIndex());
        prefs.setArrayIndex(15);
        scan.setPercentnew();
        assertEquals("junk  55 MB found !!", text(scan, R.id.after_percentage_txt));
        assertEquals(0, prefs.getArrayIndex());
    }

    @Test
    public void virusAndBoostFiguresFollowTheSameIndexRules() {
        AntivirusPages virus = Robolectric.setupActivity(AntivirusPages.class);
        My_Prefs prefs = new My_Prefs(virus);
        // This marks the first run as done, so the virus screen shows entry 15 instead of the red
        // "5 Risk found" result.
        prefs.setCafTogglefirst(true);
        prefs.setArrayIndex(15);
        virus.setPercentnew();
        assertEquals("Virus  2  found !!", text(virus, R.id.after_percentage_txt));
        assertNotEquals(Color.RED,
                ((ColorDrawable) virus.findViewById(R.id.background_colors).getBackground()).getColor());
        assertEquals(0, prefs.getArrayIndex());

        BoostDoneActivity boost = Robolectric.setupActivity(BoostDoneActivity.class);
        // The boost screen's first call still gives the 43% seen on a first run and leaves the
        // shared index at 0, which the virus call had wrapped it to.
        boost.setPercent();
        assertEquals("Boosted 43%", text(boost, R.id.after_boost_text));
        assertEquals(0, prefs.getArrayIndex());
        boost.setPercent();
        assertEquals("Boosted 8 %", text(boost, R.id.after_boost_text));
        prefs.setArrayIndex(15);
        boost.setPercent();
        assertEquals("Boosted 33 %", text(boost, R.id.after_boost_text));
        assertEquals(0, prefs.getArrayIndex());
    }
}
