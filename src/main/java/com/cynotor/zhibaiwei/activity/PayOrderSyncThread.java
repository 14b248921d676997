/*
 * Requests an auth code from AccountService for the application's current user id, off the UI
 * thread.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.AccountService;

class PayOrderSyncThread extends Thread {

	final PayOrderActivity activity;

	PayOrderSyncThread(PayOrderActivity activity) {
		this.activity = activity;
	}

	public void run() {
		AccountService.getInstance().requestAuthCode(
				TApplication.instance.userId);
	}
}
