package com.cynotor.zhibaiwei.activity;

import android.text.TextUtils;

import com.cynotor.zhibaiwei.api.MembershipCardApi;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.c.a.a.a_2;

class MainDataLoadThread extends Thread {

    final MainActivity activity;

    MainDataLoadThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (TextUtils.isEmpty(StringHolder.value)) {
                sleep(60000);
            }
            MembershipCardApi.requestCards(activity.firstPageTitle.getLatitude(), activity.firstPageTitle.getLongitude(),
                    activity.firstPageTitle.getStoreName(), activity.firstPageTitle.getStoreName(), activity.sortKey,
                    activity.currentPage, 10, 1, null);
        } catch (Exception e) {
            a_2.a(true);
        }
    }
}
