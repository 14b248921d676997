/*
 * On a background thread, waits for the token and then asks for the favourite-store page at
 * owner.shopPage, 15 stores per page.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.api.FavoriteStoreApi;

/*
 * 加载收藏的店铺，先等到取得令牌
 */
class DelayedFetchThread extends Thread {
    final AttentionFragment owner;

    DelayedFetchThread(AttentionFragment attentionFragment) {
        this.owner = attentionFragment;
    }

    @Override
    public void run() {
        ActionBroadcastReceiver.awaitToken();
        // The request is sent even if the wait ended without a token.
        FavoriteStoreApi.getFavoriteStoreList(owner.shopPage, 15);
    }
}
