/*
 * Click handler that finishes AgreementActivity whatever view was clicked.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AgreementCloseClickListener implements OnClickListener {

	final AgreementActivity activity;

	AgreementCloseClickListener(AgreementActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
