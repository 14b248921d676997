/*
 * Sends the activity's typeName, phone and content as feedback on a background thread, so the
 * request runs off the main thread.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.UserActionRequest;

/**
 * <ul>
 * <li>'FeedBackSubmitThread.java'</li>
 * </ul>
 */
class FeedBackSubmitThread extends Thread {
    final FeedBackActivity activity;

    FeedBackSubmitThread(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 执行反馈
        UserActionRequest.submitFeedback(activity.typeName, activity.phone, activity.content);
    }
}
