/*
 * Requests an SMS code for the given phone number on a background thread. Any exception is only
 * printed, so this thread gives the caller no signal of failure.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.AccountService;

class SmsCodeThread extends Thread {
    final SmsLoginActivity activity;








    private final String phone;

    SmsCodeThread(SmsLoginActivity activity, String phone) {
        super();
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        try {
            AccountService.getInstance().requestAuthCode(this.phone);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
