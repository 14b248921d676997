package com.cynotor.zhibaiwei.activity;

import com.my.ui.refresh.OnLastItemVisibleListener;

class MembershipCardRefreshListener implements OnLastItemVisibleListener {

    final MembershipCardActivity activity;

    MembershipCardRefreshListener(MembershipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.hasMore) {
            activity.pageIndex++;
            activity.loadCards();
        }
    }
}
