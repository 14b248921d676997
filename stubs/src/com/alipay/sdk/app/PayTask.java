package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for Alipay's PayTask (billing). Nothing is ever paid: pay answers with a failed
 * status (4000).
 */
public class PayTask {
	public PayTask(Activity activity) {
	}

	public boolean checkAccountIfExist() {
		return true;
	}

	/**
	 * This stub always gives a fixed failure, unlike Alipay's, which runs the payment.
	 */
	public String pay(String orderInfo) {
		return "resultStatus={4000};memo={订单支付失败};result={}";
	}
}
