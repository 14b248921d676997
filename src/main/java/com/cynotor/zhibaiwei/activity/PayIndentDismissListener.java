/*
 * Click handler that closes the AlertDialog passed to its constructor and changes nothing else;
 * each instance is tied to one dialog.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.AlertDialog;
import android.view.View;
import android.view.View.OnClickListener;

class PayIndentDismissListener implements OnClickListener {
	final PayIndentActivity activity;
	private final AlertDialog dialog;

	PayIndentDismissListener(PayIndentActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
