package com.cynotor.zhibaiwei.activity;

import com.my.ui.refresh.n;

class MembershipCardRefreshListener implements n{

    final MembershipCardActivity activity;

    MembershipCardRefreshListener(MembershipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.pageIndex++;
        activity.loadCards();
    }
}
