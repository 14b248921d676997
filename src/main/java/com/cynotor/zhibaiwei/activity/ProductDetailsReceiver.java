/*
 * Handles two broadcasts for the product details screen: productDetail delivers the ProgramDetail
 * to show, and savescproorsto reports the result of a favorite save. Each successful save flips
 * the activity's favorite flag and redraws the icon.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.ProgramDetail;

class ProductDetailsReceiver extends BroadcastReceiver {

	final ProductDetailsActivity activity;

	ProductDetailsReceiver(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		switch (intent.getAction()) {
			case "productDetail":
				if (intent.getBooleanExtra("action_result", false)) {
					activity.product = (ProgramDetail) intent
							.getSerializableExtra("key_data");
					activity.loadData();
				} else {
					// On failure, key_data holds an error message rather than a ProgramDetail.
					ToastUtil.showToast(activity,
							intent.getStringExtra("key_data"));
				}
				break;
			case "savescproorsto":
				if (intent.getBooleanExtra("action_result", false)) {
					// The flag is toggled from its current value, so each success broadcast
					// reverses it once; a failure leaves it and the icon unchanged.
					if (activity.favorite) {
						activity.favorite = false;
					} else {
						activity.favorite = true;
					}
					activity.updateFavoriteIcon();
				} else {
					ToastUtil.showToast(activity, "收藏失败");
				}
				break;
		}
	}
}
