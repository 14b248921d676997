package com.cynotor.zhibaiwei.activity;

import android.text.TextUtils;

import com.cynotor.zhibaiwei.api.SaveFavoriteApi;
import com.cynotor.zhibaiwei.image.StringHolder;

/**
 * Waits 1.5 s once when StringHolder.token is empty. An interrupt during that wait skips the save.
 */
class MyShopDataThread extends Thread {
	final MyShopActivity activity;

	MyShopDataThread(MyShopActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			if (TextUtils.isEmpty(StringHolder.token)) {
				sleep(1500);
			}
			SaveFavoriteApi.saveFavorite(activity.enterpriseId,
					activity.storeId, null);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
