/*
 * Maps a checked bottom tab to the matching view pager page and hides the filter panel, the
 * reverse of MainPageChangeListener.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;
import android.widget.RadioGroup;

import com.cynotor.zhibaiwei.R;

class MainTabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final MainActivity activity;

    MainTabCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any tab change closes the filter panel and makes the pager visible again.
        activity.filterPanel.setVisibility(View.GONE);
        activity.viewPager.setVisibility(View.VISIBLE);
        // The home, nearby, order center and mine tabs select pages 0 to 3; an unknown id leaves
        // the page as it is.
        switch (i) {
            case R.id.home_tab:
                activity.viewPager.setCurrentItem(0);
                break;
            case R.id.nearby_tab:
                activity.viewPager.setCurrentItem(1);
                break;
            case R.id.order_center_tab:
                activity.viewPager.setCurrentItem(2);
                break;
            case R.id.mine_tab:
                activity.viewPager.setCurrentItem(3);
                break;
        }
    }
}
