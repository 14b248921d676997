/*
 * Click handler that dismisses OrderDetailActivity's cancelDialog field, so that field must be set
 * before this listener can fire.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;
import android.view.View.OnClickListener;

class OrderDetailDismissClickListener implements OnClickListener {
	final OrderDetailActivity activity;

	OrderDetailDismissClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.cancelDialog.dismiss();
	}
}
