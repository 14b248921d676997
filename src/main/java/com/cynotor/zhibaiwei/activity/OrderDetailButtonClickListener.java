/*
 * Click handler that forwards any click to OrderDetailActivity.goToPayOrder without inspecting the
 * clicked view.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;
import android.view.View.OnClickListener;

class OrderDetailButtonClickListener implements OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailButtonClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goToPayOrder();
	}

}
