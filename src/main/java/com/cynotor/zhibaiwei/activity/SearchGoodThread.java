/*
 * Requests hot-search words for the activity's enterprise and store on a background thread, with
 * no token wait or exception handling.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.HotSearchApi;

class SearchGoodThread extends Thread {
    final SearchGoodActivity activity;







    SearchGoodThread(SearchGoodActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        HotSearchApi.fetchHotSearch(this.activity.enterpriseId, this.activity.storeId);
    }
}
