/*
 * Starts checkout for the items selected in MyShopActivity's cart. An empty selection is refused
 * with a toast, a user with no id is sent to LoginActivity, and otherwise PayIndentActivity is
 * opened.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.ToastUtil;

class MyShopPayClickListener implements View.OnClickListener {

    final MyShopActivity activity;

    MyShopPayClickListener(MyShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.selectedItems == null || activity.selectedItems.size() == 0) {
            ToastUtil.showToast(activity, "请选择需要购买的商品");
        } else {
            // The cart dialog is left open on the login path.
            if (TApplication.getInstance().userId == null) {
                activity.startActivity(new Intent(activity, LoginActivity.class));
            } else {
                Intent intent = new Intent(activity, PayIndentActivity.class);
                intent.putExtra("enterpriseId", activity.enterpriseId);
                intent.putExtra("storeId", activity.storeId);
                // selectedItems travels under "list" with the enterprise and store ids; the dialog
                // closes only after checkout has been started.
                intent.putExtra("list", activity.selectedItems);
                activity.startActivity(intent);
                activity.cartDialog.dismiss();
            }
        }
    }
}
