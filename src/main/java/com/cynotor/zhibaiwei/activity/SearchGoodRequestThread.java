/*
 * Runs the store search off the main thread, using the activity's current page, page size, keyword
 * and category. Any exception is reported through CrashReporter instead of propagating.
 */
package com.cynotor.zhibaiwei.activity;

import android.text.TextUtils;

import com.cynotor.zhibaiwei.api.SearchStoreApi;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.crash.report.agent.CrashReporter;

class SearchGoodRequestThread extends Thread {
    final SearchGoodActivity activity;

    SearchGoodRequestThread(SearchGoodActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // With no token yet, it waits ten seconds once and then requests anyway; the token is
            // not checked again.
            if (TextUtils.isEmpty(StringHolder.token)) {
                sleep(10000L);
            }

            SearchStoreApi.searchStores(this.activity.pageIndex, this.activity.pageSize, this.activity.keyword, (String)null, this.activity.categoryId);
        } catch (Exception e) {
            CrashReporter.uploadFiles(true);
        }

    }
}
