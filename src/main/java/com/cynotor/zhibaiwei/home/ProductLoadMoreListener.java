/*
 * Loads the next page of favourite products when the list is scrolled to its end.
 */
package com.cynotor.zhibaiwei.home;

import com.my.ui.refresh.OnLastItemVisibleListener;

/*
 * 收藏商品列表滑动到底部时加载下一页
 */
class ProductLoadMoreListener implements OnLastItemVisibleListener {
    final AttentionFragment owner;

    ProductLoadMoreListener(AttentionFragment attentionFragment) {
        this.owner = attentionFragment;
    }

    @Override
    public void onLastItemVisible() {
        // productHasMore is set by CollectResultReceiver; once a short page arrives, further
        // scrolling does nothing.
        if (owner.productHasMore) {
            // The page is advanced before the load, so the request asks for the new page.
            owner.productPage++;
            owner.loadProducts();
        }
    }
}
