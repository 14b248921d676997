/*
 * Fetches the suggestion list for the activity's current enterprise, store and keyword on a
 * background thread, with no token wait or exception handling.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.ThinkListApi;

class SearchGoodStoreThread extends Thread {
    final SearchGoodActivity activity;

    SearchGoodStoreThread(SearchGoodActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        ThinkListApi.fetchThinkList(activity.enterpriseId, activity.storeId, activity.keyword);
    }
}
