/*
 * Checks out the selected cart items. With nothing checked it shows a prompt, and with no
 * logged-in user it opens LoginActivity. Otherwise it opens PayIndentActivity with the store ids
 * and checkedItems, then dismisses cartDialog.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.ToastUtil;

class SearchResultPayClickListener implements View.OnClickListener {
    final SearchResultActivity activity;




    SearchResultPayClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null list and an empty list are treated the same.
        if (this.activity.checkedItems != null && this.activity.checkedItems.size() != 0) {
            // Login is judged only by TApplication's userId. The dialog stays open when
            // redirecting to login.
            if (TApplication.instance.userId == null) {
                this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
            } else {
                Intent intent = new Intent(this.activity, PayIndentActivity.class);
                intent.putExtra("enterpriseId", this.activity.enterpriseId);
                intent.putExtra("storeId", this.activity.storeId);
                intent.putExtra("list", this.activity.checkedItems);
                this.activity.startActivity(intent);
                this.activity.cartDialog.dismiss();
            }
        } else {
            ToastUtil.showToast(this.activity, "请选择需要购买的商品");
        }
    }
}
