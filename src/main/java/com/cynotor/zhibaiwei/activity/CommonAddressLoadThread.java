/*
 * Runs the address list request off the main thread; its answer is not read here but comes back to
 * the activity's receiver.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.AddressRequests;

/**
 * 拉取常用地址列表线程
 */
class CommonAddressLoadThread extends Thread {
    final CommonAddressActivity activity;

    CommonAddressLoadThread(CommonAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AddressRequests.getAddressList();
    }
}
