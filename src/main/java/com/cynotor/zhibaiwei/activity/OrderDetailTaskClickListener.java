/*
 * Starts a fresh OrderDetailTaskThread on each click, so the take-delivery request runs off the UI
 * thread.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;
import android.view.View.OnClickListener;

class OrderDetailTaskClickListener implements OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailTaskClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new OrderDetailTaskThread(this).start();
	}
}
