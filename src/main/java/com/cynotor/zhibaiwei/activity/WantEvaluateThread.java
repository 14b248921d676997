/*
 * Sends an evaluation on a background thread: the given text plus the activity's enterprise,
 * store, order id and score.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.SaveEstimateApi;

/**
 * 提交评价线程
 */
class WantEvaluateThread extends Thread {
    final WantEvaluateActivity activity;
    private final String content;

    WantEvaluateThread(WantEvaluateActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        // The score is read when the thread runs, so it reflects the activity's value at that
        // moment.
        SaveEstimateApi.saveEstimate(activity.enterpriseId, activity.storeId, activity.orderId, content, activity.score);
    }
}
