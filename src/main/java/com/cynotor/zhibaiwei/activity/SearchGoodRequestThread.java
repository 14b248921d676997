package com.cynotor.zhibaiwei.activity;

import android.text.TextUtils;

import com.cynotor.zhibaiwei.api.StoreSearchApi2;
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
            if (TextUtils.isEmpty(StringHolder.value)) {
                sleep(10000L);
            }

            StoreSearchApi2.searchStores(this.activity.pageIndex, this.activity.pageSize, this.activity.keyword, (String)null, this.activity.categoryId);
        } catch (Exception e) {
            CrashReporter.uploadFiles(true);
        }

    }
}
