/*
 * Runs a tour in one ViewPager whose anonymous PagerAdapter mixes two kinds of page object. The
 * first pages are layouts it inflates and adds to the container itself, and the last is a Fragment
 * it adds through the support FragmentManager under the tag "tour_last". Because of that mix,
 * isViewFromObject and destroyItem each check which kind they were given. The page count is the
 * layout array length plus one.
 */
package com.renradex.totalsecurity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

/**
 * The app tour: plain layout pages in a ViewPager, and SecondApptourThree (Let's go) as the last
 * page. isSetApp (from SettingActivity) is read by that page.
 */
public class ActionSetApptourOne extends AppCompatActivity {
    int[] pages = {R.layout.second_fragmentone, R.layout.second_fragmenttwo};
    ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_tour);

        pager = (ViewPager) findViewById(R.id.tour_pager);
        // With three pages, a limit of two keeps every page within reach of the current one, so no
        // page has to be rebuilt while swiping.
        pager.setOffscreenPageLimit(pages.length);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The extra slot is the fragment page, at index pages.length (2 here).
                return pages.length + 1;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // A fragment page is matched by its root view, and a layout page is matched
                // because the view itself is the key.
                return object instanceof Fragment ? ((Fragment) object).getView() == view : view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Index 2 here, one past the last layout.
                if (position == pages.length) {
                    // Added into the pager itself, as FragmentPagerAdapter does, so that it is
                    // found again after the activity is recreated.
                    Fragment last = getSupportFragmentManager().findFragmentByTag("tour_last");
                    // Reusing a fragment already found under the tag stops a second copy from
                    // being added when the item is built again.
                    if (last == null) {
                        last = new SecondApptourThree();
                        // Committing now makes the fragment's view exist before the pager asks
                        // isViewFromObject, and the state-loss variant does not throw after state
                        // is saved.
                        getSupportFragmentManager().beginTransaction()
                                .add(container.getId(), last, "tour_last").commitNowAllowingStateLoss();
                    }
                    return last;
                }
                // It is inflated unattached and then added by hand, and the view itself is
                // returned as the page key.
                View page = getLayoutInflater().inflate(pages[position], container, false);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only layout pages are removed, so the fragment stays in the manager and the tag
                // lookup finds it next time.
                if (object instanceof View) {
                    container.removeView((View) object);
                }
            }
        });
    }
}
