/*
 * Requests an auth code from AccountService on a background thread for the user id held by
 * TApplication.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.AccountService;

class MembershipCardDeductionThread extends Thread {

    final MembershipCardDeductionActivity activity;

    MembershipCardDeductionThread(MembershipCardDeductionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The user id is read when run executes.
        AccountService.getInstance().requestAuthCode(TApplication.getInstance().userId);
    }
}
