/*
 * Worker thread that fetches the help list through HelpApi and keeps a reference to the activity
 * that created it.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.HelpApi;

/**
 * <ul>
 * <li>'HelpCentreLoadThread.java'</li>
 * <li>帮助中心拉取数据线程</li>
 * </ul>
 */
class HelpCentreLoadThread extends Thread {
    final HelpCentreActivity activity;

    HelpCentreLoadThread(HelpCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on this thread only when started with start(); calling run() directly blocks the
        // caller.
        HelpApi.fetchHelpList();
    }
}
