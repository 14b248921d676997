/*
 * Stores the picked list position as payTypeIndex, shows the matching entry of payData.getTimes()
 * and closes the dialog.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class PayIndentPhonePickListener implements OnItemClickListener {
	final PayIndentActivity activity;
	private final AlertDialog dialog;

	PayIndentPhonePickListener(PayIndentActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
		activity.payTypeIndex = position;
		// The submit thread later sends this displayed text, not the index, so the TextView
		// content is what reaches the order.
		activity.payTypeText
				.setText(activity.payData.getTimes()[activity.payTypeIndex]);
		dialog.dismiss();
	}
}
