/*
 * Sends the activity's edited address fields to the server on a background thread: contact name,
 * gender flag, address name and detail, phone and coordinates.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.SaveAddressApi;

/**
 * 保存修改后的地址线程
 */
class SaveAddressThread extends Thread {
    final CompileAddressActivity activity;

    SaveAddressThread(CompileAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Every value is read when the thread runs, not when it is built.
        SaveAddressApi.saveAddress(activity.addressId, activity.contactName, activity.male, activity.addressName,
                activity.addressDetail, activity.phone, activity.latitude, activity.longitude);
    }
}
