/*
 * Loads the product detail for the activity's enterprise, store and product ids through
 * GoodsDetailApi on a background thread.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.GoodsDetailApi;

class ProductCollectThread extends Thread {

	final ProductDetailsActivity activity;

	ProductCollectThread(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	public void run() {
		GoodsDetailApi.getGoodsDetail(activity.enterpriseId, activity.storeId,
				activity.productId);
	}
}
