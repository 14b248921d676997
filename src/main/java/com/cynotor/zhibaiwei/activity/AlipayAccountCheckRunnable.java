/*
 * Asks the Alipay SDK whether an account exists, on whatever thread runs this runnable, and posts
 * the boolean answer to the pay activity's handler as message code 1.
 */
package com.cynotor.zhibaiwei.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayAccountCheckRunnable implements Runnable {

	final PayOrderActivity activity;

	AlipayAccountCheckRunnable(PayOrderActivity activity) {
		this.activity = activity;
	}

	public void run() {
		PayTask task = new PayTask(activity);
		boolean isExisted = task.checkAccountIfExist();

		Message msg = new Message();
		msg.what = 1;
		msg.obj = isExisted;
		activity.handler.sendMessage(msg);
	}
}
