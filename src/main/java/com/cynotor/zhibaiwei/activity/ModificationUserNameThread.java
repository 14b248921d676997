/*
 * Submits the activity's newName through UserActionRequest.updateVipName on a background thread.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.UserActionRequest;

class ModificationUserNameThread extends Thread {

    final ModificationUserNameActivity activity;

    ModificationUserNameThread(ModificationUserNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserActionRequest.updateVipName(activity.newName);
    }
}
