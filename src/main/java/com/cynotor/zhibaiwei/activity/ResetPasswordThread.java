/*
 * Resets the password for a phone number through LoginApi.resetPassword on a background thread,
 * using the code and new password captured at construction.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.LoginApi;

class ResetPasswordThread extends Thread {

	final ResetPasswordActivity activity;

	private final String phone;
	private final String code;
	private final String password;

    ResetPasswordThread(ResetPasswordActivity activity,
                        String phone, String code, String password) {
		this.activity = activity;
		this.phone = phone;
		this.code = code;
		this.password = password;
	}

	public void run() {
		try {
			// With no user token, the thread waits one second once and then resets regardless; an
			// interrupt during the wait skips the reset.
			if (TApplication.instance.userToken == null) {
				this.sleep(1000);
			}

			LoginApi.getInstance().resetPassword(phone, code, password);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}

}
