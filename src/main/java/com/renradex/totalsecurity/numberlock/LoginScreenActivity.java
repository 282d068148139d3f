package com.renradex.totalsecurity.numberlock;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.renradex.totalsecurity.MyPrefs;
import com.renradex.totalsecurity.R;
import com.renradex.totalsecurity.SecurityActivity;
import com.renradex.totalsecurity.ViewPager_Activity;

/**
 * Unlock screen of the numeric lock: the four digits typed on activity_password_screen are
 * compared with the stored passcode. Opened at start, a right entry opens ViewPager_Activity;
 * opened by AppsLockService (is_lock_app), it closes so the locked app shows, and back goes home.
 */
public class LoginScreenActivity extends AppCompatActivity implements View.OnClickListener {
    int[] tVIds = {R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4};
    int[] bTIds = {R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_6,
            R.id.btn_7, R.id.btn_8, R.id.btn_9};
    TextView[] textdigits = new TextView[4];
    TextView textHeader, forgot;
    String entered = "";
    boolean isLockApp;
    MyPrefs myPrefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_screen);
        myPrefs = new MyPrefs(getApplicationContext());
        isLockApp = getIntent().getBooleanExtra("is_lock_app", false);

        textHeader = (TextView) findViewById(R.id.txt_header);
        textHeader.setText("Enter Password");
        for (int i = 0; i < tVIds.length; i++) {
            textdigits[i] = (TextView) findViewById(tVIds[i]);
        }
        for (int j = 0; j < bTIds.length; j++) {
            ((Button) findViewById(bTIds[j])).setOnClickListener(this);
        }
        forgot = (TextView) findViewById(R.id.forgot);
        forgot.setVisibility(View.VISIBLE);
        forgot.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == forgot) {
            Intent forgotIntent = new Intent(getApplicationContext(), SecurityActivity.class);
            forgotIntent.putExtra("isforgot", true);
            startActivity(forgotIntent);
            return;
        }
        for (int i = 0; i < bTIds.length; i++) {
            if (v.getId() == bTIds[i] && entered.length() < textdigits.length) {
                textdigits[entered.length()].setBackgroundResource(R.mipmap.afterpassword2);
                entered += i;
                if (entered.length() == textdigits.length) {
                    checkPassword();
                }
            }
        }
    }

    private void checkPassword() {
        String password = entered;
        entered = "";
        for (TextView digit : textdigits) {
            digit.setBackgroundResource(R.mipmap.beforepassword2);
        }
        if (password.equals(myPrefs.getNumpasscode())) {
            if (isLockApp) {
                // The locked app stays marked open, so the service neither locks it again nor
                // resets the flags while it is in front.
                myPrefs.setPasswordAccessOpen(false);
            } else {
                startActivity(new Intent(getApplicationContext(), ViewPager_Activity.class));
            }
            finish();
        } else {
            Toast.makeText(this, "Wrong Password, please try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        if (isLockApp) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.addCategory(Intent.CATEGORY_HOME);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(home);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
