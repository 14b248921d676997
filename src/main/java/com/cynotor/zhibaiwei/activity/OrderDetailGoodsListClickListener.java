/*
 * Appends every product of the loaded order to TApplication.instance.items and opens
 * ClassificationOfGoodsActivity. Unlike the goods-class listener, it takes the enterprise and
 * store ids from the activity's own fields, and only the store name from the order.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.cynotor.zhibaiwei.TApplication;

class OrderDetailGoodsListClickListener implements OnClickListener {

	final OrderDetailActivity activity;

	OrderDetailGoodsListClickListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ClassificationOfGoodsActivity.class);
		for (int i = 0; i < activity.order.getProducts().length; i++) {
			TApplication.instance.items.add(activity.order.getProducts()[i]);
		}
		intent.putExtra("enterpriseId", activity.enterpriseId); // 企业ID
		intent.putExtra("storeId", activity.storeId); // 店铺ID
		intent.putExtra("storeName", activity.order.getStoreName()); // 店铺名称
		activity.startActivity(intent);
	}

}
