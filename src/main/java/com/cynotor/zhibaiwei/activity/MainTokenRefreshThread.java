/*
 * Loops for MainActivity, requesting a token whenever backPressEnabled is true and the network is
 * up, and clearing the flag each time. Otherwise it blocks on the dataThread monitor. MainReceiver
 * schedules message 2 on each token result, and MainHandler then sets the flag again, which closes
 * the refresh cycle.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.TokenRequester;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.NetworkUtils;
import com.crash.report.agent.CrashReporter;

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
                    // The condition is tested again inside the lock, since it may have changed
                    // after the first check; wait also requires holding the monitor.
                    synchronized (activity.dataThread) {
                        try {
                            if (!activity.backPressEnabled || !NetworkUtils.isNetworkAvailable(activity))
                                activity.dataThread.wait();
                        } catch (InterruptedException e) {
                            // Interruption is the only way the loop ends, apart from an exception.
                            return;
                        }
                    }
                } else {
                    // Clearing the flag before the request allows one request per wake-up.
                    activity.backPressEnabled = false;
                    DebugLog.log("token", "getToken");
                    TokenRequester.requestToken();
                }
            }
        } catch (Exception e) {
            CrashReporter.uploadFiles(true);
        }
    }
}
