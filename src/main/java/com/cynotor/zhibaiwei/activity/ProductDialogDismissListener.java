/*
 * Closes the product cart dialog when the attached view is clicked.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;

class ProductDialogDismissListener implements View.OnClickListener {

	final ProductDetailsActivity activity;

    ProductDialogDismissListener(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.cartDialog.dismiss();
	}
}
