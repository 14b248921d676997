/*
 * Records the picked delivery option, shows its text and closes the picker dialog.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PayIndentItemPickListener implements OnItemClickListener {
	final PayIndentActivity activity;
	private final AlertDialog dialog;

	PayIndentItemPickListener(PayIndentActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		// The list must follow the order of the distributions array, because this position indexes
		// that array directly and the submit thread reads it later.
		activity.deliveryIndex = position;
		activity.deliveryText
				.setText(activity.payData.getDistributions()[activity.deliveryIndex]);
		dialog.dismiss();
	}
}
