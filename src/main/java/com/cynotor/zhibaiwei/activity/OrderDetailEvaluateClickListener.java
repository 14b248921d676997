/*
 * Opens WantEvaluateActivity for the current order, passing its enterprise, store and order ids as
 * extras.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OrderDetailEvaluateClickListener implements OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailEvaluateClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, WantEvaluateActivity.class);
		intent.putExtra("enterpriseId", activity.enterpriseId);
		intent.putExtra("storeId", activity.storeId);
		intent.putExtra("orderId", activity.orderId);
		// The result comes back to the activity's onActivityResult tagged with request code 277.
		activity.startActivityForResult(intent, 277);
	}

}
