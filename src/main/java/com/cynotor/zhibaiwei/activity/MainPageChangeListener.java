/*
 * Keeps MainActivity's bottom tab group in step with the view pager by checking the radio button
 * for whichever page is selected. MainTabCheckedListener does the reverse mapping.
 */
package com.cynotor.zhibaiwei.activity;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.cynotor.zhibaiwei.R;

class MainPageChangeListener implements OnPageChangeListener {

    final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int i) {
        // Reads the pager's current item rather than the i argument; pages 0 to 3 map to the home,
        // nearby, order center and mine tabs, and any other index changes nothing.
        switch (activity.viewPager.getCurrentItem()) {
            case 0:
                activity.tabGroup.check(R.id.home_tab);
                break;
            case 1:
                activity.tabGroup.check(R.id.nearby_tab);
                break;
            case 2:
                activity.tabGroup.check(R.id.order_center_tab);
                break;
            case 3:
                activity.tabGroup.check(R.id.mine_tab);
                break;
        }
    }

    /**
     * Scroll progress is not used, so both scroll callbacks are empty.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
