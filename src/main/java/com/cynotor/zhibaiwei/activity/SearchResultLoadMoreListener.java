/*
 * On the footer's retry action, loads the next page only while autoRefresh is true. pageNumber is
 * bumped first; then skipTag 1 reloads through loadFirstPageData and any other value through
 * loadSearchData. Once a short page clears autoRefresh, retries do nothing.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.view.FooterActionListener;

class SearchResultLoadMoreListener implements FooterActionListener {
    final SearchResultActivity activity;






    SearchResultLoadMoreListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRetry() {
        if (this.activity.autoRefresh) {
            ++this.activity.pageNumber;
            if (this.activity.skipTag == 1) {
                this.activity.loadFirstPageData();
            } else {
                this.activity.loadSearchData();
            }

        }
    }
}
