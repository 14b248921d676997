/*
 * Calls SavePushApi.savePush on a background thread with the channel id held by TApplication and
 * the LoginActivity.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.SavePushApi;

class LoginStartThread extends Thread {

    final LoginActivity activity;

    LoginStartThread(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SavePushApi.savePush(TApplication.getInstance().getChannelId(),activity);
    }
}
