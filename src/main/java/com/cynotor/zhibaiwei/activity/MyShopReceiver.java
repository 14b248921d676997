/*
 * Handles two MyShopActivity broadcasts. The favorite-save reply re-enables the favorite button
 * and flips its icon, or shows a failure toast. The store-info reply stores the Record and binds
 * it, or toasts the error text. Every broadcast first ends the pull-to-refresh animation, whatever
 * its action.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.Record;

class MyShopReceiver extends BroadcastReceiver {
	final MyShopActivity activity;

	MyShopReceiver(MyShopActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.refreshScrollView.onRefreshComplete();
		final String action = intent.getAction();
		switch (action) {
		case "savescproorsto": {
			// A product collected on the page above answers too: only this page's own request,
			// which waits with the button disabled, is taken.
			if (activity.favoriteButton.isClickable()) {
				break;
			}
			activity.favoriteButton.setClickable(true);
			boolean actionResult = intent.getBooleanExtra("action_result",
					false);
			if (actionResult) {
				activity.toggleFavoriteIcon();
			} else {
				ToastUtil.showToast(activity, "收藏失败");
			}
		}
			break;
		case "myStore": {
			boolean actionResult = intent.getBooleanExtra("action_result",
					false);
			if (actionResult) {
				// On success key_data holds a serialized Record; on failure the same key holds the
				// error message string.
				activity.shopInfo = (Record) intent
						.getSerializableExtra("key_data");
				activity.bindShopInfo();
			} else {
				String errorMessage = intent.getStringExtra("key_data");
				ToastUtil.showToast(activity, errorMessage);
			}
		}
			break;
		}
	}
}
