/*
 * Copies every product of the loaded order into the application-wide TApplication.instance.items
 * list, logs that list as JSON, and opens ClassificationOfGoodsActivity for the order's
 * enterprise, store and store name.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.ProductJson;

class OrderDetailGoodsClassClickListener implements OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailGoodsClassClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ClassificationOfGoodsActivity.class);
		// Products are appended, not replaced, so items already in the shared list stay; an order
		// with no products adds nothing.
		for (int i = 0; i < activity.order.getProducts().length; i++) {
			TApplication.instance.items.add(activity.order.getProducts()[i]);
		}
		Log.i("tag", ProductJson.toJsonString(TApplication.instance.items));
		intent.putExtra("enterpriseId", activity.order.getEnterpriseId()); // 企业ID
		intent.putExtra("storeId", activity.order.getStoreId()); // 店铺ID
		intent.putExtra("storeName", activity.order.getStoreName()); // 店铺名称
		activity.startActivity(intent);
	}

}
