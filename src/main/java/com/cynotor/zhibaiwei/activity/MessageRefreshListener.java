package com.cynotor.zhibaiwei.activity;

import com.my.ui.refresh.n;

class MessageRefreshListener implements n {

    final MessageActivty activity;

    MessageRefreshListener(MessageActivty activty) {
        this.activity = activty;
    }

    @Override
    public void a() {
        if (activity.hasMore) {
            activity.pageIndex++;
            activity.loadMessages();
        }
    }
}
