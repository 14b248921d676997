/*
 * Dispatches MainActivity's messages on the handler's looper: 1 stops the location client, 2
 * reopens the token refresh loop and 3 hides the ad image.
 */
package com.cynotor.zhibaiwei.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class MainHandler extends Handler {

    final MainActivity activity;

    MainHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1://位置信息成功
                activity.locationClient.stop();
                break;
            case 2:
                // The flag is set before wakeDataThread, so MainTokenRefreshThread, which waits
                // while the flag is false, finds it true.
                activity.backPressEnabled=true;
                activity.wakeDataThread();
                break;
            case 3:
                activity.adImage.setVisibility(View.GONE);
                break;
        }
    }
}
