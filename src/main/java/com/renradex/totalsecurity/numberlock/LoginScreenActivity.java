/*
 * Each digit button appends its digit to entered and marks the next of four slots as filled. The
 * fourth digit triggers checkPassword, which clears the entry and slots before comparing it with
 * the passcode stored in myPrefs.
 */
package com.renradex.totalsecurity.numberlock;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renradex.totalsecurity.R;

/**
 * Unlock screen of the numeric lock: the four digits typed on activity_password_screen are
 * compared with the stored passcode.
 */
public class LoginScreenActivity extends UnlockActivity implements View.OnClickListener {
    int[] tVIds = {R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4};
    /**
     * A button's index in this array is its digit, since btn_0 is at 0, so onClick can append the
     * index.
     */
    int[] bTIds = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6,
            R.id.btn_7, R.id.btn_8, R.id.btn_9};
    /**
     * The length of this array sets the passcode length, here 4.
     */
    TextView[] textdigits = new TextView[4];
    String entered = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onCreate(savedInstanceState, R.layout.activity_password_screen, "Enter Password", "isforgot");
        for (int i = 0; i < tVIds.length; i++) {
            textdigits[i] = (TextView) findViewById(tVIds[i]);
        }
        for (int j = 0; j < bTIds.length; j++) {
            ((Button) findViewById(bTIds[j])).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < bTIds.length; i++) {
            // The loop finds the pressed button by id, and presses after four digits are ignored.
            if (v.getId() == bTIds[i] && entered.length() < textdigits.length) {
                // The slot index is the count of digits so far, so the third press marks digit3.
                textdigits[entered.length()].setBackgroundResource(R.mipmap.afterpassword2);
                // The index is appended as text, so pressing 1 then 7 gives "17".
                entered += i;
                if (entered.length() == textdigits.length) {
                    checkPassword();
                }
            }
        }
    }

    private void checkPassword() {
        // entered is copied and reset before the comparison, so both a wrong and a right entry
        // start over from empty slots.
        String password = entered;
        entered = "";
        for (TextView digit : textdigits) {
            digit.setBackgroundResource(R.mipmap.beforepassword2);
        }
        // Comparing as strings keeps leading zeros, so "0123" must match exactly.
        if (password.equals(myPrefs.getNumpasscode())) {
            unlocked();
        } else {
            Toast.makeText(this, "Wrong Password, please try again", Toast.LENGTH_SHORT).show();
        }
    }
}
