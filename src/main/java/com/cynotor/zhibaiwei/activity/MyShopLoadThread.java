package com.cynotor.zhibaiwei.activity;

import android.text.TextUtils;

import com.cynotor.zhibaiwei.api.BranchIndexApi;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.c.a.a.a_2;

class MyShopLoadThread extends Thread {

    final MyShopActivity activity;

    MyShopLoadThread(MyShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(TextUtils.isEmpty(StringHolder.value)){
            try {
                sleep(10000);
            } catch (InterruptedException e) {
                a_2.a(true);
            }
        }
        BranchIndexApi.fetchBranchIndex(activity.enterpriseId, activity.storeId);
    }
}
