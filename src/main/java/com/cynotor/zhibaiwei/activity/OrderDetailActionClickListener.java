/*
 * Click handler that opens OrderDetailActivity's cancel dialog through showCancelDialog; nothing
 * is sent from here.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;
import android.view.View.OnClickListener;

class OrderDetailActionClickListener implements OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailActionClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showCancelDialog();
	}
}
