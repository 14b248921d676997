/*
 * Reloads the home page on pull-to-refresh by starting the same three loads as the first load.
 */
package com.cynotor.zhibaiwei.home;

import com.my.ui.refresh.OnRefreshListener;
import com.my.ui.refresh.RefreshView;

/*
 * 下拉刷新首页
 */
class RefreshListener implements OnRefreshListener {
    final StoreFragment owner;

    RefreshListener(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    @Override
    public void onRefresh(RefreshView refreshView) {
        // The time is stored before the loads start, so the next pull event logs when this refresh
        // began.
        owner.lastRefreshTime = System.currentTimeMillis();
        // Skips the first-load flag, so each pull repeats every request.
        owner.loadAdvs();
        owner.loadLocationTitle();
        owner.loadTitles();
    }
}
