/*
 * Gives the pager a FragmentPagerAdapter with two fixed pages: Mt_Installed at position 0 and
 * Archived at 1. Their tab titles come from string resources.
 */
package com.renradex.totalsecurity.backup;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.renradex.totalsecurity.R;

/**
 * Backup screen: a ViewPager with a tab strip over the Installed and Archived lists.
 */
public class BackUpMainActivty extends AppCompatActivity {

    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back_up_main);

        viewPager = (ViewPager) findViewById(R.id.viewpager_backup);
        // Backing the adapter with the support FragmentManager lets FragmentPagerAdapter find
        // fragments it created earlier instead of calling getItem again.
        viewPager.setAdapter(new BackupPagerAdapter(getSupportFragmentManager()));
    }

    class BackupPagerAdapter extends FragmentPagerAdapter {

        BackupPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // getItem runs only when the adapter has no fragment for the position yet, so it must
            // return a fresh instance.
            if (position == 0) {
                return new Mt_Installed();
            }
            // Any position other than 0 is Archived.
            return new Archived();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The tab strip reads these titles, and any position other than 0 gets the archived
            // title.
            return getString(position == 0 ? R.string.backup_tab_installed : R.string.backup_tab_archived);
        }
    }
}
