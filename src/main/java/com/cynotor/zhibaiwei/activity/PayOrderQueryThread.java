/*
 * Loads the checkout details for the activity's enterprise, store and order in the background. It
 * first sleeps 1 s once if TApplication.instance.userToken is null; an interrupt skips the
 * request.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.CheckoutApi;

class PayOrderQueryThread extends Thread {
	final PayOrderActivity activity;

	PayOrderQueryThread(PayOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (TApplication.instance.userToken == null) {
				sleep(1000);
			}
			CheckoutApi.getCheckstand(activity.enterpriseId, activity.storeId,
					activity.orderId);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
