package com.cynotor.zhibaiwei.view;

/**
 * 刷新和加载更多事件接口
 */
public interface PullToRefreshListener {
    /**
     * 刷新事件
     */
    void onRefresh();

    /**
     * 加载更多事件
     */
    void onLoadMore();
}
