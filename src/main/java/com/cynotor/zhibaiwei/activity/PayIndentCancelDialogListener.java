/*
 * Click handler that only dismisses the AlertDialog given at construction; PayIndentActivity's
 * state, such as chosen indexes, is left as it was.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class PayIndentCancelDialogListener implements OnClickListener {

	final PayIndentActivity activity;
	private final AlertDialog dialog;

	PayIndentCancelDialogListener(PayIndentActivity activity,
			AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
