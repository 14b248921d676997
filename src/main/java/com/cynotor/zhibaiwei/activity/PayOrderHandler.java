/*
 * Handler for PayOrderActivity's Alipay flow, bound to the looper of the thread that creates it.
 * what=1 carries whether the wallet is installed, 3 carries the raw payment result string, 4
 * triggers an order status query, and 5 opens the order detail.
 */
package com.cynotor.zhibaiwei.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.api.PayResult;
import com.cynotor.zhibaiwei.image.ToastUtil;

class PayOrderHandler extends Handler {
	final PayOrderActivity activity;

	PayOrderHandler(PayOrderActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(android.os.Message msg) {
		switch (msg.what) {
		case 1: {
			boolean isInstalled = (Boolean) msg.obj;
			if (isInstalled) {
				activity.startAlipayPay();
			} else {
				activity.submitButton.setClickable(true);
				ToastUtil.showToast(activity, "请先安装支付宝钱包！");
			}
		}
			break;
		case 3: {
			PayResult payResult = new PayResult((String) msg.obj);
			String resultStatus = payResult.getResultStatus();
			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				// 查询服务器订单信息
				activity.handler.sendEmptyMessageDelayed(4, 600);
			} else {
				// Any status other than 9000 re-enables the submit button, whether the payment is
				// pending or failed.
				activity.submitButton.setClickable(true);
				// 判断resultStatus 为非“9000”则代表可能支付失败
				// “8000“代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
				if (TextUtils.equals(resultStatus, "8000")) {
					ToastUtil.showToast(activity, "支付结果确认中");
					// A pending 8000 status still schedules the what=4 status query after 600 ms,
					// just as success does.
					activity.handler.sendEmptyMessageDelayed(4, 600);
				} else {
					// 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
					ToastUtil.showToast(activity, "支付失败");
				}
			}
		}
			break;
		case 4:
			activity.queryOrderStatus();
			break;
		case 5:
			activity.openOrderDetail();
			break;
		}
	};
}
