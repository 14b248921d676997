/*
 * Starts a new OrderDetailConfirmThread on each click, so the order-cancel request runs off the UI
 * thread.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;
import android.view.View.OnClickListener;

class OrderDetailConfirmClickListener implements OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailConfirmClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new OrderDetailConfirmThread(this).start();
	}
}
