/*
 * Dismisses MyShopActivity's cart dialog when the bound view is clicked.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;

class MyShopDismissClickListener implements View.OnClickListener {

    final MyShopActivity activity;

    MyShopDismissClickListener(MyShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.cartDialog.dismiss();
    }
}
