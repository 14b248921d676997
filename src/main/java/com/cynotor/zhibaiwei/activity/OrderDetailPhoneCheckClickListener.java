/*
 * Counts the order's non-empty store phone numbers into the activity's shopPhoneCount, then shows
 * the phone dialog if there is at least one, or a toast otherwise.
 */
package com.cynotor.zhibaiwei.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;

import com.cynotor.zhibaiwei.image.ToastUtil;

class OrderDetailPhoneCheckClickListener implements OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailPhoneCheckClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Reset first so counts from earlier clicks do not add up; for example, phones {"1", "",
		// null} give a count of 1.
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
