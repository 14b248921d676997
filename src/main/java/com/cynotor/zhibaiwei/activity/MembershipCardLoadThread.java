/*
 * Requests one page of membership cards on a background thread, using the activity's current page
 * index and page size.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.UserRequester;

class MembershipCardLoadThread extends Thread {

    final MembershipCardActivity activity;

    MembershipCardLoadThread(MembershipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        UserRequester.requestMembershipCards(activity.pageIndex, activity.pageSize);
    }
}
