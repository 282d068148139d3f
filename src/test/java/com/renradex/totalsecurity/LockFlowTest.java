/*
 * Robolectric tests that walk the lock setup and unlock screens, checking what they store in
 * MyPrefs and which screen each opens next. Helpers press keypad digits, draw strokes through
 * pattern cells with touch events, and open the next screen from the captured intent, so extras
 * travel along and a flow can be followed screen by screen. Tests cover first-start PIN and
 * pattern setup, later unlocking, the forgot flows through the security answer, lock changes from
 * settings, and refusal of mismatches and empty answers.
 */
package com.renradex.totalsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renradex.totalsecurity.numberlock.LoginPatternActivity;
import com.renradex.totalsecurity.numberlock.LoginScreenActivity;
import com.renradex.totalsecurity.numberlock.PatternCreationActivity;
import com.renradex.totalsecurity.numberlock.Pattern_Chooser_Activity;
import com.renradex.totalsecurity.numberlock.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LockFlowTest {

    /**
     * Presets state before a screen opens and reads back what the screens saved.
     */
    MyPrefs prefs;

    @Before
    public void setUp() {
        prefs = new MyPrefs(RuntimeEnvironment.getApplication());
    }

    static void type(Activity a, String digits) {
        int[] ids = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5,
                R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9};
        for (char c : digits.toCharArray()) {
            // c - '0' picks the button, e.g. '4' selects btn_4; any non-digit character would
            // index outside ids.
            a.findViewById(ids[c - '0']).performClick();
        }
    }

    /** Draws through the given cells (row * 3 + column) of the screen's pattern grid. */
    static void draw(Activity a, int... cells) {
        View grid = a.findViewById(R.id.pattern_view);
        float x = 0, y = 0;
        for (int i = 0; i < cells.length; i++) {
            // Centre of a cell in a laid-out 3 by 3 grid: cell 5 is row 1, column 2, giving x =
            // 2.5 * width / 3 and y = 1.5 * height / 3.
            x = (cells[i] % 3 + 0.5f) * grid.getWidth() / 3;
            y = (cells[i] / 3 + 0.5f) * grid.getHeight() / 3;
            // The first point presses down and later points move, forming one stroke.
            grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at the last point ends the stroke; with no cells given, the lift happens at 0,0.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    static Intent started(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    static String next(Activity a) {
        Intent i = started(a);
        // Null means no screen was started, which tests use to show a refusal.
        return i == null ? null : i.getComponent().getClassName();
    }

    static <T extends Activity> T open(Class<T> c, Intent from) {
        // Building with the captured intent lets extras such as isforgot and issetting reach the
        // screen.
        return Robolectric.buildActivity(c, from).setup().get();
    }

    static void answer(SecurityActivity s, String text) {
        ((EditText) s.findViewById(R.id.answer_text)).setText(text);
        // The answer is submitted through the toolbar's tick item, not a button.
        shadowOf(s).clickMenuItem(R.id.action_tick);
    }

    @Test
    public void firstStartTourChooserPinTwiceAnswerThenMainScreen() {
        ActionSetApptourOne tour = Robolectric.setupActivity(ActionSetApptourOne.class);
        tour.findViewById(R.id.letsgo).performClick();
        Intent chooserIntent = started(tour);
        assertEquals(Pattern_Chooser_Activity.class.getName(), chooserIntent.getComponent().getClassName());
        assertTrue(tour.isFinishing());

        Pattern_Chooser_Activity chooser = open(Pattern_Chooser_Activity.class, chooserIntent);
        chooser.findViewById(R.id.numberlock).performClick();
        // The PIN choice sets both number-lock flags and clears the pattern choice.
        assertTrue(prefs.isnumberlock() && prefs.isChoosenum() && !prefs.isChoosepattern());
        AiweClass pin = open(AiweClass.class, started(chooser));
        type(pin, "1904");
        // The first entry only switches the header to confirmation; nothing is saved until the
        // second entry matches.
        assertEquals("Confirm Password", ((TextView) pin.findViewById(R.id.txt_header)).getText().toString());
        type(pin, "1904");
        assertEquals("1904", prefs.getNumpasscode());
        assertTrue(prefs.isfirst());

        SecurityActivity security = open(SecurityActivity.class, started(pin));
        answer(security, "Smith");
        assertEquals("Smith", prefs.getAnswer());
        assertEquals(ViewPager_Activity.class.getName(), next(security));
    }

    @Test
    public void firstStartWithPatternDrawnTwiceThenUnlockWithIt() {
        Pattern_Chooser_Activity chooser = Robolectric.setupActivity(Pattern_Chooser_Activity.class);
        chooser.findViewById(R.id.patternlock).performClick();
        assertTrue(prefs.isChoosepattern() && !prefs.isnumberlock());
        PatternCreationActivity create = open(PatternCreationActivity.class, started(chooser));
        // Cells 0, 1, 2, 5: across the top row, then down to the middle right. Drawing it twice
        // confirms it.
        draw(create, 0, 1, 2, 5);
        draw(create, 0, 1, 2, 5);
        assertEquals(SecurityActivity.class.getName(), next(create));
        assertTrue(prefs.isfirst() && prefs.isChoosepattern());

        LoginPatternActivity login = Robolectric.setupActivity(LoginPatternActivity.class);
        // Differs only in the last cell (4 instead of 5), so it must be refused without leaving
        // the screen.
        draw(login, 0, 1, 2, 4);
        assertEquals("Wrong Pattern, please try again", ShadowToast.getTextOfLatestToast());
        assertNull(next(login));
        draw(login, 0, 1, 2, 5);
        assertEquals(ViewPager_Activity.class.getName(), next(login));
        assertTrue(login.isFinishing());
    }

    @Test
    public void laterStartUnlocksWithPinAndWrongPinSaysSo() {
        // Preset as if first setup were complete with a PIN, so the splash routes to the PIN
        // login.
        prefs.setIsfirst(true);
        prefs.setIsnumberlock(true);
        prefs.setNumpasscode("1904");
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // Lets the splash's posted start of the login screen run.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        LoginScreenActivity login = open(LoginScreenActivity.class, started(splash));
        type(login, "1905");
        assertEquals("Wrong Password, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(next(login));
        type(login, "1904");
        assertEquals(ViewPager_Activity.class.getName(), next(login));
        assertTrue(login.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void forgotLinkOfThePinScreenLiesInsideTheWindow() {
        LoginScreenActivity login = Robolectric.setupActivity(LoginScreenActivity.class);
        View forgot = login.findViewById(R.id.forgot);
        int[] xy = new int[2];
        forgot.getLocationInWindow(xy);
        assertTrue(forgot.getHeight() > 0);
        // The link's bottom edge must not pass the window's height; native graphics mode gives
        // real measured sizes.
        assertTrue(xy[1] + forgot.getHeight() <= login.getWindow().getDecorView().getHeight());
    }

    @Test
    public void forgotPinAsksTheQuestionAndWrongAnswerIsRefused() {
        prefs.setAnswer("Smith");
        LoginScreenActivity login = Robolectric.setupActivity(LoginScreenActivity.class);
        login.findViewById(R.id.forgot).performClick();
        Intent forgot = started(login);
        // isforgot asks SecurityActivity to check the answer instead of storing a new one.
        assertTrue(forgot.getBooleanExtra("isforgot", false));
        SecurityActivity security = open(SecurityActivity.class, forgot);
        answer(security, "Jones");
        assertEquals("Wrong Answer", ShadowToast.getTextOfLatestToast());
        assertNull(next(security));
        // "smith" is accepted against the stored "Smith", so the check ignores case, and it leads
        // to settings.
        answer(security, "smith");
        assertEquals(SettingActivity.class.getName(), next(security));
    }

    @Test
    public void forgotPatternLetsTheUserDrawANewOne() {
        prefs.setAnswer("Smith");
        LoginPatternActivity login = Robolectric.setupActivity(LoginPatternActivity.class);
        login.findViewById(R.id.forgot).performClick();
        SecurityActivity security = open(SecurityActivity.class, started(login));
        answer(security, "Smith");
        PatternCreationActivity create = open(PatternCreationActivity.class, started(security));
        // Cells 6, 4, 2 form a diagonal from the bottom left to the top right.
        draw(create, 6, 4, 2);
        draw(create, 6, 4, 2);
        assertEquals(ViewPager_Activity.class.getName(), next(create));
        // isfirst was never set in this test and stays false, yet a new pattern hash is stored.
        assertFalse(prefs.isfirst());
        assertFalse(prefs.getPATTERNSHA1().isEmpty());
    }

    @Test
    public void settingsSwitchLockTypeChangeAnswerAndReplayTour() {
        prefs.setIsnumberlock(true);
        SettingActivity settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.changepass).performClick();
        // Change-password reveals the radio group for choosing the lock type.
        assertEquals(View.VISIBLE, settings.findViewById(R.id.radiocheck).getVisibility());
        settings.findViewById(R.id.pattern).performClick();
        Intent patternIntent = started(settings);
        // issetting marks pattern creation as started from settings.
        assertTrue(patternIntent.getBooleanExtra("issetting", false));
        PatternCreationActivity create = open(PatternCreationActivity.class, patternIntent);
        draw(create, 0, 4, 8);
        draw(create, 0, 4, 8);
        assertEquals(ViewPager_Activity.class.getName(), next(create));
        assertTrue(prefs.isChoosepattern() && !prefs.isnumberlock());

        settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.numeric).performClick();
        assertEquals(AiweClass.class.getName(), next(settings));
        // Choosing numeric sets the PIN flag at once, before any PIN is entered.
        assertTrue(prefs.isnumberlock());

        settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.changequestn).performClick();
        assertEquals(SecurityActivity.class.getName(), next(settings));

        settings = Robolectric.setupActivity(SettingActivity.class);
        settings.findViewById(R.id.apptour).performClick();
        ActionSetApptourOne tour = open(ActionSetApptourOne.class, started(settings));
        tour.findViewById(R.id.letsgo).performClick();
        assertTrue(tour.isFinishing());
        // Replayed from settings, the tour just closes instead of opening the chooser as on first
        // start.
        assertNull(next(tour));
    }

    @Test
    public void mismatchedSecondEntryRestartsPinAndPatternSetup() {
        AiweClass pin = Robolectric.setupActivity(AiweClass.class);
        type(pin, "1111");
        // A mismatched confirmation discards the first entry, so the next 2222 counts as a new
        // first entry and only asks for confirmation.
        type(pin, "2222");
        assertEquals("Password not matched,Please enter again", ShadowToast.getTextOfLatestToast());
        type(pin, "2222");
        assertEquals("Confirm Password", ((TextView) pin.findViewById(R.id.txt_header)).getText().toString());
        assertNull(next(pin));
        // Nothing is stored while entries disagree.
        assertEquals("", prefs.getNumpasscode());

        PatternCreationActivity create = Robolectric.setupActivity(PatternCreationActivity.class);
        draw(create, 0, 1, 2);
        draw(create, 0, 1, 5);
        assertEquals("Pattern not matched,Please draw again", ShadowToast.getTextOfLatestToast());
        draw(create, 0, 1, 5);
        assertNull(next(create));
        // The pattern screen follows the same rule: after a mismatch no hash is stored.
        assertEquals("", prefs.getPATTERNSHA1());
    }

    @Test
    public void emptyAnswerIsRefused() {
        SecurityActivity security = Robolectric.setupActivity(SecurityActivity.class);
        answer(security, "");
        assertEquals("Enter Privacy Answer", ShadowToast.getTextOfLatestToast());
        assertNull(next(security));
        assertFalse(security.isFinishing());
    }
}
