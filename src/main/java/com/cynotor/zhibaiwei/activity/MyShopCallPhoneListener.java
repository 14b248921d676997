package com.cynotor.zhibaiwei.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class MyShopCallPhoneListener implements OnItemClickListener {
	final MyShopActivity activity;
	private final AlertDialog dialog;

	MyShopCallPhoneListener(MyShopActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The clicked row holds the number after its label, as the list shows it. ACTION_CALL
		// dials without confirmation.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ ((String) parent.getItemAtPosition(position)).replace("商家电话：", "")));
		activity.startActivity(intent);
		dialog.dismiss();
	}

}
