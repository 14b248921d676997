/*
 * Advances the page counter of the current filter and loads the next page.
 */
package com.cynotor.zhibaiwei.activity;

import com.my.ui.refresh.OnLastItemVisibleListener;

/**
 * 评论列表滚动到底部时加载下一页
 */
class EvaluateRefreshListener implements OnLastItemVisibleListener {
    final EvaluateActivity activity;

    EvaluateRefreshListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        // page counts filter 1 and pageCount counts filter 2, so each filter keeps its own
        // position; once hasMore is false, reaching the bottom loads nothing.
        if (activity.hasMore) {
            if (activity.filterType == 1) {
                activity.page++;
            } else {
                activity.pageCount++;
            }
            activity.loadComments();
        }
    }
}
