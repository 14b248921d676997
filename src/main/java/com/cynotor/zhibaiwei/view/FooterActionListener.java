package com.cynotor.zhibaiwei.view;

/**
 * 重试事件接口
 */
public interface FooterActionListener {
    /**
     * 重试事件
     */
    void onRetry();
}
