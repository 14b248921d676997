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

    LocationStopThread(LocationActivity thisActivity) {
        activity = thisActivity;
    }

    @Override
    public void run() {
        AddressRequests.getAddressList();
    }
}
