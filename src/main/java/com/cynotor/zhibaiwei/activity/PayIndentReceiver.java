/*
 * Handles PayIndentActivity's two broadcasts. getconfirmorder stores the HomeData and fills the
 * page through setData, or toasts the error. submitorder either opens PayOrderActivity with the
 * new order's id and price, or re-enables the submit button and shows why the order failed.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.ChannelInfo;
import com.cynotor.zhibaiwei.model.HomeData;

/**
 * PayIndentActivity的广播接收者，包括订单信息的接口
 */
class PayIndentReceiver extends BroadcastReceiver {

	final PayIndentActivity activity;

	PayIndentReceiver(PayIndentActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		switch (action) {
		case "getconfirmorder": {
			boolean actionResult = intent.getBooleanExtra("action_result",
					false);
			if (actionResult) {
				activity.payData = (HomeData) intent
						.getSerializableExtra("key_data");
				activity.setData();
			} else {
				String errorMessage = intent.getStringExtra("key_data");
				ToastUtil.showToast(activity, errorMessage);
			}
		}
			break;
		case "submitorder": {
			// The background is restored before the result is read, so the button looks active
			// again in every outcome.
			activity.submitButton.setBackgroundResource(R.drawable.btn_selcet);
			boolean actionResult = intent.getBooleanExtra("action_result",
					false);
			if (actionResult) {
				ChannelInfo info = (ChannelInfo) intent
						.getSerializableExtra("key_data");
				// Even a successful reply can carry a message; only an empty or literal "null"
				// response counts as a placed order.
				if (TextUtils.isEmpty(info.getResponse()) || "null".equals(info.getResponse())) {
					activity.removeDuplicateEntities();
					Intent payIntent = new Intent(activity, PayOrderActivity.class);
					payIntent.putExtra("enterpriseId", activity.enterpriseId);
					payIntent.putExtra("storeId", activity.storeId);
					payIntent.putExtra("orderId", info.getOrderId());
					// valid is true for online payment, so pay-on-delivery is its negation.
					payIntent.putExtra("ispayondelivery", !activity.valid);
					payIntent.putExtra("totalPayPrice", info.getOrderPrice());
					payIntent.putExtra("stroreName", activity.payData.getStoreName());
					activity.startActivity(payIntent);
					// Finishing removes this confirmation page from the back stack once the order
					// exists.
					activity.finish();
				} else {
					activity.submitButton.setClickable(true);
					ToastUtil.showToast(context, info.getResponse());
				}
			} else {
				activity.submitButton.setClickable(true);
				ToastUtil.showToast(context, "提交订单失败，请重新提交！");
			}
		}
			break;
		}
	}
}
