/*
 * Handles the broadcasts that drive order payment in the pay activity: the list of payment
 * methods, the result of submitting the order, and the result of querying the payment. A
 * successful submit stores the returned ChannelInfo. It then either schedules handler message 5 or
 * starts a WeChat or Alipay flow, chosen by payType. A failed payment-result query is retried
 * through handler message 4, up to three times, and then the order detail opens anyway.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.ChannelInfo;

import java.util.ArrayList;

class PayOrderReceiver extends BroadcastReceiver {

	final PayOrderActivity activity;

	/**
	 * Counts result-query retries; each new payment starts again from 0.
	 */
	int retryCount = 0;

	PayOrderReceiver(PayOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getAction()) {
			case "getcheckstand":
				if (intent.getBooleanExtra("action_result", false)) {
					activity.payMethods = (ArrayList) intent
							.getSerializableExtra("key_data");
					activity.refreshPayMethods();
				}
				break;
			// The submit button is restored before the result is examined, so the user can
			// resubmit after either outcome. The WeChat and Alipay branches then turn clicks off
			// again.
			case "payorder":
				// 恢复提交按钮
				activity.submitButton
						.setBackgroundResource(R.drawable.btn_state);
				// 可以重新点击
				activity.submitButton.setClickable(true);

				if (intent.getBooleanExtra("action_result", false)) {
					// a new payment gets its own queries
					retryCount = 0;
					activity.payInfo = (ChannelInfo) intent
							.getSerializableExtra("key_data");
					// Pay-on-delivery orders, and orders whose deduction covers the full amount,
					// need no online payment, so only handler message 5 is sent, one second later.
					if (activity.isPayOnDelivery || activity.payablePrice == 0) {
						activity.handler.sendEmptyMessageDelayed(5, 1000);
						return;
					}
					// Only the codes "1" and "2" start a payment flow; any other payType does
					// nothing more here.
					switch (activity.payType) {
						case "2":// 微信支付
							if (!activity.isWxPaySupported())
								ToastUtil.showToast(activity,
										"您的微信版本太低,不支持支付功能");
							else {
								// getTimeStamp is compared to the literal text "null", not to a null
								// reference.
								if (!activity.payInfo.getTimeStamp().equals("null")) {
									activity.submitButton.setClickable(false);
									// The order, enterprise and store ids are kept in the
									// application singleton so they remain reachable outside this
									// activity once the WeChat request is sent.
									TApplication.instance.payOrderId = activity.payInfo
											.getOrderId();
									TApplication.instance.payEnterpriseId = activity.enterpriseId;
									TApplication.instance.payStoreId = activity.storeId;
									activity.sendWxPayRequest();
								} else
									ToastUtil.showToast(activity, "提交订单失败，请重新提交");
							}
							break;
                        case "1":// 支付宝
                            activity.submitButton.setClickable(false);
                            activity.queryPayResult();
                            break;
					}
				} else {
					// On failure, key_data carries a message string instead of a ChannelInfo; an
					// empty message shows no toast.
					String message = intent.getStringExtra("key_data");
					if (!TextUtils.isEmpty(message)) {
						ToastUtil.showToast(activity, message);
					}
				}
				break;
			case "orderquery":
				if (intent.getBooleanExtra("action_result", false)) {
					activity.openOrderDetail();
				} else {
					// Example: the first failure sets retryCount to 1 and re-queries after 30 ms;
					// the fourth failure finds retryCount at 3 and opens the order detail without
					// a confirmed result.
					if (retryCount < 3) {
						retryCount++;
						activity.handler.sendEmptyMessageDelayed(4, 30);
					} else {
						activity.openOrderDetail();
					}
				}
				break;
		}
	}
}
