/*
 * Submits the order payment on a background thread. It generates a fresh order number, stores it
 * on the activity, and passes it to CheckoutApi.payOrder together with the activity's ids, pay
 * JSON and verify input.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.CheckoutApi;
import com.cynotor.zhibaiwei.image.ToastUtil;

class PayOrderSubmitThread extends Thread {

	final PayOrderActivity activity;

	PayOrderSubmitThread(PayOrderActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// With no user token yet, the thread waits ten seconds once and then submits whether
			// or not a token has arrived; an interrupt during the wait skips the submission.
			if (TApplication.instance.userToken == null)
				this.sleep(10000);
			this.activity.orderNo = ToastUtil.createOrderNo();
			CheckoutApi.payOrder(activity.enterpriseId, activity.storeId, activity.orderId, activity.buildPayJson(), activity.verifyInput, activity.buildPayJsonString(), activity.orderNo);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
	}
}
