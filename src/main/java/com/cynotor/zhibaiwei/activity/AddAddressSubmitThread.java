/*
 * Runs off the UI thread to submit the address fields held on AddAddressActivity, then asks
 * CrashReporter to upload its files.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.SaveAddressApi;
import com.crash.report.agent.CrashReporter;

class AddAddressSubmitThread extends Thread {

    final AddAddressActivity activity;

    AddAddressSubmitThread(AddAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The first argument is always null; the other values are read from the activity when run
        // executes, not when the thread is built.
        SaveAddressApi.saveAddress(null, activity.name, activity.editable, activity.addressName, activity.addressDetail, activity.phone,
                activity.latitude, activity.longitude);
        CrashReporter.uploadFiles(true);
    }
}
