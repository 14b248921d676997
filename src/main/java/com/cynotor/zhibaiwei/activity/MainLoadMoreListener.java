package com.cynotor.zhibaiwei.activity;

import com.my.ui.refresh.n;

class MainLoadMoreListener implements n {

    final MainActivity activity;

    MainLoadMoreListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        if (activity.needsReload) {
            activity.currentPage++;
            activity.refreshShopList();
        }
    }
}
