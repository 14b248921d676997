/*
 * Supplies MainActivity's fragments list to the view pager, position for position.
 */
package com.cynotor.zhibaiwei.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class MainPagerAdapter extends FragmentPagerAdapter {

    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    /**
     * Position i returns the fragment at the same index, so pager page 0 is fragments.get(0).
     */
    @Override
    public Fragment getItem(int i) {
        return activity.fragments.get(i);
    }

    /**
     * The page count follows the list size on each call.
     */
    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
