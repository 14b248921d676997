package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.TokenRequester;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.NetworkUtils;
import com.c.a.a.a_2;

class MainTokenRefreshThread extends Thread {

    final MainActivity activity;

    MainTokenRefreshThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            while (true) {
                if (!activity.backPressEnabled || !NetworkUtils.isNetworkAvailable(activity)) {
                    synchronized (activity.dataThread) {
                        try {
                            activity.dataThread.wait();
                        } catch (InterruptedException e) {
                            a_2.a(true);
                        }
                    }
                } else {
                    activity.backPressEnabled = false;
                    DebugLog.log("token", "getToken");
                    TokenRequester.requestToken();
                }
            }
        } catch (Exception e) {
            a_2.a(true);
        }
    }
}
