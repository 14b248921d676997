/*
 * Handles MyShopActivity's messages: 1 finishes the activity and 2 fetches store data.
 */
package com.cynotor.zhibaiwei.activity;

import android.os.Handler;
import android.os.Message;

class MyShopHandler extends Handler {
    final MyShopActivity activity;

    MyShopHandler(MyShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // launchTime is reset on every message, so MyShopRefreshListener measures its 2-second
        // spacing from the last handled message.
        activity.launchTime = System.currentTimeMillis();
        switch (msg.what) {
            case 1:
                activity.finish();
                break;
            case 2:
                activity.fetchStoreData();
                break;
        }
    }
}
