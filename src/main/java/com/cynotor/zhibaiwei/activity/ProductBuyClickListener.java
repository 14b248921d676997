/*
 * Handles the buy button in the product cart dialog. With nothing selected it shows a toast, and
 * without a logged-in user it opens login. Otherwise it starts PayIndentActivity with the
 * enterprise id, store id and selected items, then closes the dialog.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.ToastUtil;

class ProductBuyClickListener implements View.OnClickListener {

	final ProductDetailsActivity activity;

    ProductBuyClickListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// A null list and an empty list are treated the same.
		if (activity.checkedItems == null
				|| activity.checkedItems.size() == 0) {
			ToastUtil.showToast(activity,
					"请选择需要购买的商品");
		} else {
			// On the login path, the cart dialog is not dismissed and no order screen is started.
			if (TApplication.instance.userId == null) {
				activity.startActivity(new Intent(
						activity, LoginActivity.class));
			} else {

				Intent intent = new Intent(
						activity, PayIndentActivity.class);
				intent.putExtra("enterpriseId",
						activity.enterpriseId);
				intent.putExtra("storeId", activity.storeId);
				intent.putExtra("list",
						activity.checkedItems);
				activity.startActivity(intent);

				activity.cartDialog.dismiss();
			}

		}
	}
}
