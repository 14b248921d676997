/*
 * Marks one of the activity's saved addresses as the default on a background thread.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.AddressRequests;
import com.cynotor.zhibaiwei.model.StoreLocation;

/**
 * 设置默认地址线程
 */
class SetDefaultAddressThread extends Thread {
    final CommonAddressActivity activity;
    private final int position;

    /**
     * position indexes activity.addresses and must be in range when the thread runs, or get
     * throws.
     */
    SetDefaultAddressThread(CommonAddressActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // 地址 id 存在 storePhone 中
        AddressRequests.setAddress(((StoreLocation) activity.addresses.get(position)).getAddressId());
    }
}
