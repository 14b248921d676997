/*
 * Runs the location timeout on the thread whose looper was current when it was created. A message
 * with what 1 stops locating and then broadcasts the location.
 */
package com.cynotor.zhibaiwei.activity;

import android.os.Handler;
import android.os.Message;

/**
 * <ul>
 * <li>'LocationTimeoutHandler.java'</li>
 * <li>定位处理器</li>
 * </ul>
 */
class LocationTimeoutHandler extends Handler {
    final LocationActivity activity;

    LocationTimeoutHandler(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // The client is stopped before the broadcast, so locating has ended by the time it
            // goes out; other what values are ignored.
            case 1:
                // 暂停定位
                activity.locationClient.stop();
                activity.sendLocationBroadcast();
                break;
        }
    }
}
