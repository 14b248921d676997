/*
 * Receives the category replies and product-page replies for ClassificationOfGoodsActivity. A
 * failed reply of either kind stops the load-more footer and shows a toast. On success, the
 * "getitemcls" action delivers categories, and every other action is taken as one page of
 * products.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.ArrayList;

class ClassificationReceiver extends BroadcastReceiver {
    final ClassificationOfGoodsActivity activity;

    ClassificationReceiver(ClassificationOfGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean actionResult = intent.getBooleanExtra("action_result", false);
        if (!actionResult) {
            activity.productList.stopLoadMore();
            // On failure key_data may carry the message; without it a fixed text is shown.
            ToastUtil.showToast(activity, intent.getStringExtra("key_data") != null ? intent.getStringExtra("key_data") : "获取数据失败");
            return;
        }
        if ("getitemcls".equals(intent.getAction())) {
            activity.onCategoriesLoaded((ArrayList) intent.getSerializableExtra("key_data"));
        } else {
            ArrayList list = (ArrayList) intent.getSerializableExtra("key_data");
            // 不足一页说明已全部加载
            activity.hasMore = list.size() >= 20;
            activity.productList.setPullLoadEnable(activity.hasMore);
            activity.onProductsLoaded(list);
            activity.productList.stopLoadMore();
        }
    }
}
