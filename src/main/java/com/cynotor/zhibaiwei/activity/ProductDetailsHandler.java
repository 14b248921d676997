/*
 * Handles messages for the product details screen. It acts only on message code 6, showing a
 * share-failed toast through the application context, and ignores every other code.
 */
package com.cynotor.zhibaiwei.activity;

import android.os.Handler;
import android.os.Message;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.ToastUtil;

class ProductDetailsHandler extends Handler {

	final ProductDetailsActivity activity;

	ProductDetailsHandler(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 6:// 分享失败
				ToastUtil.showToast(TApplication.instance, "分享失败");
				break;
		}
	}
}
