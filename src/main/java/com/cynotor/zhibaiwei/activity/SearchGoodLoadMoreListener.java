package com.cynotor.zhibaiwei.activity;

import com.my.ui.refresh.OnLoadMoreListener;

class SearchGoodLoadMoreListener implements OnLoadMoreListener {
    final SearchGoodActivity activity;







    SearchGoodLoadMoreListener(SearchGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        ++this.activity.pageIndex;
        this.activity.searchStoresByCategory();
    }
}
