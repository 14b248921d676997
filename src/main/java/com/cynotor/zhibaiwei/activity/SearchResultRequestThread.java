/*
 * Loads one page of recommended products for the activity's firstPageTitle on a background thread.
 * It sends the title's id, name, style and tag, the value "default", the current pageNumber, a
 * page size of 20 and searchKey. Exceptions are reported through CrashReporter.
 */
package com.cynotor.zhibaiwei.activity;

import android.text.TextUtils;

import com.cynotor.zhibaiwei.api.HomeRequestManager;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.crash.report.agent.CrashReporter;

class SearchResultRequestThread extends Thread {
    final SearchResultActivity activity;






    SearchResultRequestThread(SearchResultActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // Without a token it waits a full minute once, then requests regardless.
            if (TextUtils.isEmpty(StringHolder.token)) {
                sleep(60000L);
            }

            // The page size 20 must match the 20-item threshold SearchResultReceiver uses to
            // decide that paging has ended.
            HomeRequestManager.getInstance().loadRecommendProducts(this.activity.firstPageTitle.getTitleId(), this.activity.firstPageTitle.getTitleName(), this.activity.firstPageTitle.getTitleStyle(), this.activity.firstPageTitle.getTitleTag(), "default", this.activity.pageNumber, 20, this.activity.searchKey);
        } catch (Exception e) {
            CrashReporter.uploadFiles(true);
        }

    }
}
