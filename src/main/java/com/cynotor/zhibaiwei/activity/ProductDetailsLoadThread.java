package com.cynotor.zhibaiwei.activity;

import android.text.TextUtils;

import com.cynotor.zhibaiwei.api.SaveFavoriteApi;
import com.cynotor.zhibaiwei.image.StringHolder;

class ProductDetailsLoadThread extends Thread {

	final ProductDetailsActivity activity;

    ProductDetailsLoadThread(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		try {
			// Waits 10 s once if StringHolder.token is empty, then saves the favorite anyway. An
			// interrupt skips it.
			if (TextUtils.isEmpty(StringHolder.token)) {
				this.sleep(10000);
			}
			SaveFavoriteApi.saveFavorite(activity.enterpriseId, activity.storeId,
					activity.productId);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
