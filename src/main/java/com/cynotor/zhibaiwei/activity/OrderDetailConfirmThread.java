/*
 * Background thread calling CancelOrderApi.cancelOrder with the activity's orderId, enterpriseId
 * and storeId, reached through the owning click listener.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.CancelOrderApi;

class OrderDetailConfirmThread extends Thread {

	final OrderDetailConfirmClickListener owner;

	OrderDetailConfirmThread(OrderDetailConfirmClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		CancelOrderApi.cancelOrder(owner.activity.orderId,
				owner.activity.enterpriseId, owner.activity.storeId);
	}

}
