/*
 * Fetches branch data for MyShopActivity's enterprise and store ids on a background thread.
 */
package com.cynotor.zhibaiwei.activity;

import android.text.TextUtils;

import com.cynotor.zhibaiwei.api.BranchIndexApi;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.crash.report.agent.CrashReporter;

class MyShopLoadThread extends Thread {

    final MyShopActivity activity;

    MyShopLoadThread(MyShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With no token in StringHolder it waits 10 seconds once; the fetch runs afterwards
        // regardless, even if the wait is interrupted.
        if(TextUtils.isEmpty(StringHolder.token)){
            try {
                sleep(10000);
            } catch (InterruptedException e) {
                CrashReporter.uploadFiles(true);
            }
        }
        BranchIndexApi.fetchBranchIndex(activity.enterpriseId, activity.storeId);
    }
}
