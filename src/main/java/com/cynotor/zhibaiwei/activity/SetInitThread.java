/*
 * Asks for the current app version on a background thread. If no token exists, it waits one second
 * once and then requests anyway. An interrupt during the wait skips the request.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.AppUpdateRequester;
import com.cynotor.zhibaiwei.image.StringHolder;

class SetInitThread extends Thread {
    final SetActivity activity;
    SetInitThread(SetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (StringHolder.token == null) {
                sleep(1000L);
            }

            AppUpdateRequester.requestAppVersion();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
