/*
 * Hands the pager a three-page ContentFragmentAdapter and a cube transformer, and sends the
 * settings menu entry to SettingActivity.
 */
package com.renradex.totalsecurity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Main screen: the BOOST, CLEAN and My Apps tabs in a ViewPager with a title strip, turned with
 * CubeOutTransformer; the options menu opens the settings.
 */
public class ViewPager_Activity extends AppCompatActivity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(new ContentFragmentAdapter(getSupportFragmentManager(), this, 3));
        // Passing true makes the pager draw its pages in reverse order while the transformer turns
        // them.
        viewPager.setPageTransformer(true, new CubeOutTransformer());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_view_pager, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_settings:
                Intent settings = new Intent(this, SettingActivity.class);
                startActivity(settings);
                // Returning true consumes the settings click. Any other item falls through to the
                // default handling.
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
