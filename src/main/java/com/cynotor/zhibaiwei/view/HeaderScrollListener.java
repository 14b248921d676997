package com.cynotor.zhibaiwei.view;

import android.view.View;
import android.widget.AbsListView;

/**
 * 列表滚动监听接口
 */
public interface HeaderScrollListener extends AbsListView.OnScrollListener {
    /**
     * 滚动时，组件头部变化
     *
     * @param header 组件头部
     */
    void onHeaderAttached(View header);
}
