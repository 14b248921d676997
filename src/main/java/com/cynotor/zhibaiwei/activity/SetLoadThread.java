/*
 * Sends the logout request through the LoginApi instance on a background thread. It pauses one
 * second once when no token is set yet. An interrupt during that pause skips the logout call.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.LoginApi;
import com.cynotor.zhibaiwei.image.StringHolder;

class SetLoadThread extends Thread {
    final SetActivity activity;
    SetLoadThread(SetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginApi api;
        try {
            if (StringHolder.token == null) {
                sleep(1000L);
            }

            api = LoginApi.getInstance();
            api.logout();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
