package com.renradex.totalsecurity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;

import com.renradex.totalsecurity.numberlock.LoginScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockFlowTest {

    MyPrefs prefs;

    @Before
    public void setUp() {
        prefs = new MyPrefs(RuntimeEnvironment.getApplication());
    }

    static void type(Activity a, String digits) {
        for (char c : digits.toCharArray()) {
            a.findViewById(new int[]{R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
                    R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9}[c - '0']).performClick();
        }
    }

    static String next(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void pinUnlockOpensMainScreenAndWrongPinSaysSo() {
        prefs.setNumpasscode("1904");
        LoginScreenActivity login = Robolectric.setupActivity(LoginScreenActivity.class);
        type(login, "1905");
        assertEquals("Wrong Password, please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(next(login));
        type(login, "1904");
        assertEquals(ViewPager_Activity.class.getName(), next(login));
        assertTrue(login.isFinishing());
    }
}
