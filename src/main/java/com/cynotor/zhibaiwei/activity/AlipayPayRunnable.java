/*
 * Calls PayTask.pay with the prepared order parameters on whatever thread runs this runnable. It
 * then hands the returned result string to the pay activity's handler as message code 3, where it
 * is read from msg.obj.
 */
package com.cynotor.zhibaiwei.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

class AlipayPayRunnable implements Runnable {

	final PayOrderActivity activity;
	/**
	 * Order parameter string handed to PayTask.pay as is.
	 */
	private final String payParams;

    AlipayPayRunnable(PayOrderActivity activity, String payParams) {
		this.activity = activity;
        this.payParams = payParams;
    }

    public void run() {
        // 构造PayTask 对象
        PayTask alipay = new PayTask(activity);
        // 调用支付接口，获取支付结果
        String result = alipay.pay(payParams);

        Message msg = new Message();
        msg.what = 3;
        msg.obj = result;
        activity.handler.sendMessage(msg);
    }
}
