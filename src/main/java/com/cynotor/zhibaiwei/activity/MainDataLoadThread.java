/*
 * Fetches one page of index data on a background thread, using MainActivity's first-page title,
 * sort key and current page. If no token is held yet, it waits once before the request.
 */
package com.cynotor.zhibaiwei.activity;

import android.text.TextUtils;

import com.cynotor.zhibaiwei.api.MembershipCardApi;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.crash.report.agent.CrashReporter;

class MainDataLoadThread extends Thread {

    final MainActivity activity;

    MainDataLoadThread(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // With no token it sleeps 60 seconds once and then requests anyway; the token is not
            // checked again.
            if (TextUtils.isEmpty(StringHolder.token)) {
                sleep(60000);
            }
            // The page size of 10 matches the full-page count that MainReceiver uses to decide
            // whether more pages exist.
            MembershipCardApi.getIndexDetail(activity.firstPageTitle.getTitleId(), activity.firstPageTitle.getTitleName(),
                    activity.firstPageTitle.getTitleStyle(), activity.firstPageTitle.getTitleTag(), activity.sortKey,
                    activity.currentPage, 10, 1, null);
        } catch (Exception e) {
            // Any exception, including an interrupted sleep, ends the run with a crash report
            // upload.
            CrashReporter.uploadFiles(true);
        }
    }
}
