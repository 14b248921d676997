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
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the order's getStorePhones() array directly, so the dialog must list
		// numbers in that same order.
		Intent phoneIntent = new Intent(Intent.ACTION_CALL,
				Uri.parse("tel:" + activity.order.getStorePhones()[position]));
		activity.startActivity(phoneIntent);
		dialog.dismiss();
	}
}
