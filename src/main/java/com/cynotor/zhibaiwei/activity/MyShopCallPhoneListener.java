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
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// The clicked position indexes getTags() directly, so the list must show that array in
		// order. ACTION_CALL dials without confirmation.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
				+ activity.shopInfo.getTags()[arg2]));
		activity.startActivity(intent);
		dialog.dismiss();
	}

}
