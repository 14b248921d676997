/*
 * Logs in with a phone number and SMS code on a background thread. When TApplication has no
 * userToken, it pauses one second once and then calls loginByCode regardless. It checks userToken,
 * not StringHolder.token, and an interrupt during the pause skips the login.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.LoginApi;

class SmsLoginThread extends Thread {
    final SmsLoginActivity activity;









    private final String phone;






    private final String code;

    SmsLoginThread(SmsLoginActivity activity, String phone, String code) {
        super();
        this.activity = activity;
        this.phone = phone;
        this.code = code;
    }

    @Override
    public void run() {
        try {
            if (TApplication.instance.userToken == null) {
                sleep(1000L);
            }

            LoginApi.getInstance().loginByCode(this.phone, this.code);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }
}
