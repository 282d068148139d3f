/*
 * Supplies up to three tab fragments and their titles to a ViewPager, with the page count set by
 * the caller.
 */
package com.renradex.totalsecurity;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ContentFragmentAdapter extends FragmentPagerAdapter {
    /**
     * Static, so the count passed to the most recent constructor applies to every instance.
     */
    private static int NUM_ITEMS = 2;
    private final Context mContext;
    private Context context;

    Fragment fragment;

    public ContentFragmentAdapter(FragmentManager fm,Context context,int item_count) {
        super(fm);
        NUM_ITEMS=item_count;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    @Override
    public Fragment getItem(int position) {

        // Positions 0, 1 and 2 map to Tab1, Tab2 and Tab3; with a count of 2 the pager never
        // requests Tab3.
        if(position==0){
            fragment = new Tab1();
        }
        if(position==1){
            fragment = new Tab2();
        }
        if(position==2){
            fragment = new Tab3();
        }

        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        String tabTitle="";
        // Titles follow the same position order; any other position gets an empty string.
        if(position==0){
            tabTitle="BOOST";
        }
        else if(position==1){
            tabTitle="CLEAN";
        }
        else if(position==2){
            tabTitle="My Apps";
        }
        return tabTitle;
    }
}
