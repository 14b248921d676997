/*
 * Calls AccountService.register on a background thread, with the account, password, code and
 * referrer captured at construction.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.AccountService;

class RegisterThread extends Thread {

	final RegisterActivity activity;

	private final String account;
	private final String password;
	private final String code;
	private final String referrer;

    RegisterThread(RegisterActivity activity, String account,
                   String password, String code, String referrer) {
		this.activity = activity;
		this.account = account;
		this.password = password;
		this.code = code;
		this.referrer = referrer;
	}

	public void run() {
		// enabled is read from the activity when the thread runs, not when it was built, so the
		// radio choice at that moment is the one sent.
		AccountService.getInstance().register(account, password, code,
				referrer, activity.enabled);// 注册
	}

}
