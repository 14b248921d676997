/*
 * Searches the store's goods on a background thread, passing the enterprise and store ids,
 * searchHint, searchKey, scanCode, the current pageNumber and 20 items per page. Exceptions go to
 * CrashReporter.
 */
package com.cynotor.zhibaiwei.activity;

import android.text.TextUtils;

import com.cynotor.zhibaiwei.api.StoreSearchApi;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.crash.report.agent.CrashReporter;

class SearchResultSearchThread extends Thread {
    final SearchResultActivity activity;






    SearchResultSearchThread(SearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // A missing token delays the request by one minute, checked only once.
            if (TextUtils.isEmpty(StringHolder.token)) {
                sleep(60000L);
            }

            // The 20 here matches the short-page threshold in SearchResultReceiver.
            StoreSearchApi.searchGoods(this.activity.enterpriseId, this.activity.storeId, this.activity.searchHint, this.activity.searchKey, this.activity.scanCode, this.activity.pageNumber, 20);
        } catch (Exception e) {
            CrashReporter.uploadFiles(true);
        }

    }
}
