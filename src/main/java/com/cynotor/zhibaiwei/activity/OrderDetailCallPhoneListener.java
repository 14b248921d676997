package com.cynotor.zhibaiwei.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class OrderDetailCallPhoneListener implements OnItemClickListener {

	final OrderDetailActivity activity;
	private final AlertDialog dialog;

	OrderDetailCallPhoneListener(OrderDetailActivity activity,
								 AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The position indexes the order's getUrls() array directly, so the dialog must list
		// numbers in that same order.
		Intent phoneintent = new Intent("android.intent.action.CALL",
				Uri.parse("tel:" + activity.order.getUrls()[arg2]));
		activity.startActivity(phoneintent);
		dialog.dismiss();
	}
}
