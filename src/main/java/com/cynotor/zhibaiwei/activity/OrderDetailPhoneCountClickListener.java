/*
 * Tallies the non-empty entries of getStorePhones into shopPhoneCount. It opens
 * showShopPhoneDialog when the tally is above zero, and otherwise toasts that there is no store
 * phone.
 */
package com.cynotor.zhibaiwei.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.cynotor.zhibaiwei.image.ToastUtil;

class OrderDetailPhoneCountClickListener implements OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailPhoneCountClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reset so the count reflects only this click; empty strings and null entries are skipped.
		activity.shopPhoneCount = 0;
		for (int i = 0; i < activity.order.getStorePhones().length; i++) {
			if (!TextUtils.isEmpty(activity.order.getStorePhones()[i])) {
				activity.shopPhoneCount++;
			}
		}
		if (activity.shopPhoneCount > 0) {
			activity.showShopPhoneDialog();
		} else {
			ToastUtil.showToast(activity.getApplicationContext(), "抱歉，暂时没有商家电话！");
		}
	}

}
