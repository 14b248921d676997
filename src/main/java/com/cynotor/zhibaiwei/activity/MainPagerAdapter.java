package com.cynotor.zhibaiwei.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.s;

class MainPagerAdapter extends s {

    final MainActivity activity;

    public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment a(int i) {
        return activity.fragments.get(i);
    }

    @Override
    public int b() {
        return activity.fragments.size();
    }
}
