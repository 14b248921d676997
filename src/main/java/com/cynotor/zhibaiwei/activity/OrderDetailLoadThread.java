/*
 * Requests the order details in the background. If TApplication.instance.userId is null, it sleeps
 * 10 s once without checking again; an interrupt during that sleep skips the request.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.OrderInfoRequest;

class OrderDetailLoadThread extends Thread {

	final OrderDetailActivity activity;

	OrderDetailLoadThread(OrderDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (TApplication.instance.userId == null) {
				sleep(10000);
			}
			OrderInfoRequest.requestOrderInfo(activity.orderId,
					activity.enterpriseId, activity.storeId);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
