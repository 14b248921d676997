/*
 * Queries the order status in the background using payInfo's order id, so payInfo must be set
 * before start. With a null userToken it sleeps 10 s once; an interrupt skips the query.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.OrderQueryApi;

class PayOrderStatusThread extends Thread {

	final PayOrderActivity activity;

	PayOrderStatusThread(PayOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (TApplication.instance.userToken == null) {
				sleep(10000);
			}
			OrderQueryApi.queryOrder(activity.enterpriseId, activity.payInfo.getOrderId(),
					activity.storeId);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
