/*
 * Fetches the saved address list through AddressRequests on a background thread, keeping the
 * request off the main thread.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.AddressRequests;

/**
 * <ul>
 * <li>'LocationStopThread.java'</li>
 * <li>拉取地址列表线程</li>
 * </ul>
 */
class LocationStopThread extends Thread {
    final LocationActivity activity;

    LocationStopThread(LocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddressRequests.getAddressList();
    }
}
