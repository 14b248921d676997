/*
 * Handles results for both favourites lists in one receiver, choosing by action: "AttentionShop"
 * means stores, and any other action means products.
 */
package com.cynotor.zhibaiwei.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.ArrayList;

/*
 * 收藏的店铺与商品列表结果，不足一页时不再加载更多
 */
class CollectResultReceiver extends BroadcastReceiver {
    final AttentionFragment owner;

    CollectResultReceiver(AttentionFragment attentionFragment) {
        this.owner = attentionFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // On failure only the shop list's load-more is stopped, whatever the action was.
        if (!intent.getBooleanExtra("action_result", false)) {
            owner.shopList.stopLoadMore();
            ToastUtil.showToast(context, "获取收藏失败");
            return;
        }
        ArrayList list = (ArrayList) intent.getSerializableExtra("key_data");
        if ("AttentionShop".equals(intent.getAction())) {
            // 15 matches the page size the fetch threads ask for: a full page of 15 means there
            // may be more, and 12 means the end was reached.
            owner.shopHasMore = list.size() >= 15;
            owner.showShops(list);
        } else {
            owner.productHasMore = list.size() >= 15;
            owner.showProducts(list);
        }
    }
}
