/*
 * Requests a verification code for the given phone number from AccountService, off the UI thread.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.AccountService;

class RegisterCodeThread extends Thread {

	final RegisterActivity activity;

	private final String phone;

    RegisterCodeThread(RegisterActivity activity, String phone) {
		this.activity = activity;
		this.phone = phone;
	}

	public void run() {
		AccountService.getInstance().requestAuthCode(phone);
	}

}
