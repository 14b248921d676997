/*
 * Fetches one page of store comments off the main thread, using filterType to choose which page
 * counter is sent.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.EvaluateStoreRequest;

/**
 * <ul>
 * <li>'EvaluateLoadThread.java'</li>
 * <li>拉取评论数据线程</li>
 * </ul>
 */
class EvaluateLoadThread extends Thread {
    final EvaluateActivity activity;

    EvaluateLoadThread(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Type 1 sends page and type 2 sends pageCount, each with a page size of 15; any other
        // type sends no request.
        switch (activity.filterType) {
            case 1:
                // 请求数据
                EvaluateStoreRequest.loadEstimateStoreList(activity.enterpriseId, activity.storeId, activity.filterType, activity.page, 15);
                break;
            case 2:
                // 请求内容数据
                EvaluateStoreRequest.loadEstimateStoreList(activity.enterpriseId, activity.storeId, activity.filterType, activity.pageCount, 15);
                break;
        }
    }
}
