/*
 * Shows or hides the share dialog each time the share button is clicked.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;

/**
 * 分享按钮
 */

class ProductShareClickListener implements View.OnClickListener {

	final ProductDetailsActivity activity;

	ProductShareClickListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.shareDialog.toggle();
	}
}
