/*
 * When the last result row becomes visible, advances pageIndex first and then calls
 * searchStoresByCategory, so the request reads the next page number.
 */
package com.cynotor.zhibaiwei.activity;

import com.my.ui.refresh.OnLastItemVisibleListener;

class SearchGoodLoadMoreListener implements OnLastItemVisibleListener {
    final SearchGoodActivity activity;







    SearchGoodLoadMoreListener(SearchGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        ++this.activity.pageIndex;
        this.activity.searchStoresByCategory();
    }
}
