/*
 * Handles XListView's load-more call for the favourite-stores list: it asks for the next page
 * while more pages exist, and otherwise ends the load.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.view.FooterActionListener;

/*
 * 收藏店铺列表滑动到底部时加载下一页
 */
class ShopLoadMoreListener implements FooterActionListener {
    final AttentionFragment owner;

    ShopLoadMoreListener(AttentionFragment attentionFragment) {
        this.owner = attentionFragment;
    }

    @Override
    public void onRetry() {
        if (owner.shopHasMore) {
            owner.shopPage++;
            owner.loadShops();
        } else {
            // stopLoadMore clears XListView's loading flag; without this call no later scroll
            // could start another load.
            owner.shopList.stopLoadMore();
        }
    }
}
