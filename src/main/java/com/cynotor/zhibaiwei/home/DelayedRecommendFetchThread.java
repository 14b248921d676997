/*
 * On a background thread, waits for the token and then asks for the favourite-product page at
 * owner.productPage, 15 per page.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.api.CollectProductApi;

/*
 * 加载收藏的商品，先等到取得令牌
 */
class DelayedRecommendFetchThread extends Thread {
    final AttentionFragment owner;

    DelayedRecommendFetchThread(AttentionFragment attentionFragment) {
        this.owner = attentionFragment;
    }

    @Override
    public void run() {
        ActionBroadcastReceiver.awaitToken();
        // The page size must stay 15 to match the hasMore test in CollectResultReceiver.
        CollectProductApi.requestCollectList(owner.productPage, 15);
    }
}
