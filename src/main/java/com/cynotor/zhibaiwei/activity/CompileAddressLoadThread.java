/*
 * Sends the delete request for the activity's addressId on a worker thread, so the network call
 * does not block the screen.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.DeleteAddressApi;

/**
 * 删除地址线程
 */
class CompileAddressLoadThread extends Thread {
    final CompileAddressActivity activity;

    CompileAddressLoadThread(CompileAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        DeleteAddressApi.deleteAddress(activity.addressId);
    }
}
