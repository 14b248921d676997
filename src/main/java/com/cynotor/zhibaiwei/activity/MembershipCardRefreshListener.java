/*
 * Loads the next membership card page each time the last list item becomes visible; unlike the
 * message list, there is no end-of-data check.
 */
package com.cynotor.zhibaiwei.activity;

import com.my.ui.refresh.OnLastItemVisibleListener;

class MembershipCardRefreshListener implements OnLastItemVisibleListener {

    final MembershipCardActivity activity;

    MembershipCardRefreshListener(MembershipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        activity.pageIndex++;
        activity.loadCards();
    }
}
