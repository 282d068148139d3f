/*
 * A screen with a single answer field, where the action-bar tick acts in one of three ways set by
 * the launch extras. With isforgot, it compares the typed answer with the saved one, ignoring
 * case, and on a match opens SettingActivity. With isforgotpattern, it makes the same check and
 * opens PatternCreationActivity with isforgot set. With neither extra, it saves a non-empty answer
 * and moves on to ViewPager_Activity. A delayed task is posted 30 seconds after each resume and
 * removed on pause.
 */
package com.renradex.totalsecurity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renradex.totalsecurity.numberlock.PatternCreationActivity;

public class SecurityActivity extends ActionBarActivity {

    //	To access shared preferences values
    MyPrefs myPrefs;
    TextView ques_dropdown;
    EditText answer_text;
    String security_ques;
    boolean isForgetPass;
    boolean isForgetPattern;
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_question_activity);
        myPrefs = new MyPrefs(getApplicationContext());

        ques_dropdown = (TextView) findViewById(R.id.ques_dropdown);
        answer_text = (EditText) findViewById(R.id.answer_text);

        // Both default to false when the extra is absent; if both are true, isforgot wins because
        // it is tested first in onOptionsItemSelected.
        isForgetPass = getIntent().getBooleanExtra("isforgot", false);
        isForgetPattern = getIntent().getBooleanExtra("isforgotpattern", false);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Posted again on every resume and removed in onPause, so it only runs after 30
        // uninterrupted seconds in the foreground; a pause after 10 seconds cancels it.
        handler.postDelayed(mShowFullPageAdTask, 30 * 1000);

    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(mShowFullPageAdTask);
    }

    private void adMobFullPageAd() {

    }


    private void requestNewInterstitial() {


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal;

        switch (item.getItemId()) {
            case R.id.action_tick:


                // The order of the checks decides the mode: isforgot first, then isforgotpattern,
                // and only when both are false does the tick save a new answer.
                if (isForgetPass) {
                    // Case is ignored, so a saved "Paris" matches a typed "paris"; before any
                    // answer is saved getAnswer returns an empty string, so only an empty entry
                    // matches.
                    if (answer_text.getText().toString().equalsIgnoreCase(myPrefs.getAnswer())) {
                        Intent passchange = new Intent(getApplicationContext(), SettingActivity.class);
                        startActivity(passchange);
                        // Finishing keeps the back button from returning to the question once it
                        // has been answered.
                        finish();

                    } else {
                        Toast.makeText(getApplicationContext(), "Wrong Answer", Toast.LENGTH_SHORT).show();

                    }
                } else if (isForgetPattern) {
                    if (answer_text.getText().toString().equalsIgnoreCase(myPrefs.getAnswer())) {
                        Intent passchange = new Intent(getApplicationContext(), PatternCreationActivity.class);
                        passchange.putExtra("isforgot", true);
                        // Unlike the other two branches this one does not finish, so the question
                        // screen stays under the pattern screen.
                        startActivity(passchange);


                    } else {
                        Toast.makeText(getApplicationContext(), "Wrong Answer", Toast.LENGTH_SHORT).show();

                    }


                } else {

                    String answer = answer_text.getText().toString();
                    // Only an exactly empty string is refused; the text is not trimmed, so an
                    // answer of a single space is saved.
                    if (!answer.equals("")) {
                        // Overwrites any earlier answer; this branch is also the one taken when
                        // SettingActivity opens this screen with no extras.
                        myPrefs.setAnswer(answer);
                        Intent pagerIntent = new Intent(getApplicationContext(), ViewPager_Activity.class);
                        startActivity(pagerIntent);
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Enter Privacy Answer", Toast.LENGTH_SHORT).show();

                    }
                }
                // The tick is reported as handled whatever happened, including a wrong or empty
                // answer.
                retVal = true;
                break;

            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;

    }


    Runnable mShowFullPageAdTask = new Runnable() {
        @Override
        public void run() {

            SecurityActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };


}
