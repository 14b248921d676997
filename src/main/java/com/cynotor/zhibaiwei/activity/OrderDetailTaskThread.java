/*
 * Background thread calling TakeDeliveryApi.takeDelivery with the activity's order, enterprise and
 * store ids, reached through the owning click listener.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.TakeDeliveryApi;

class OrderDetailTaskThread extends Thread {

	final OrderDetailTaskClickListener owner;

	OrderDetailTaskThread(OrderDetailTaskClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		TakeDeliveryApi.takeDelivery(owner.activity.orderId,
				owner.activity.enterpriseId, owner.activity.storeId);
	}
}
