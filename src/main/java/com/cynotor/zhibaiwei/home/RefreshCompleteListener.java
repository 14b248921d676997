/*
 * Writes the last refresh time to the debug log on pull events.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.image.DebugLog;
import com.my.ui.refresh.RefreshView;

/*
 * 开始下拉时记录上次刷新时间
 */
class RefreshCompleteListener implements RefreshView.OnPullEventListener {
    final StoreFragment owner;

    RefreshCompleteListener(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    @Override
    public void onPullEvent(RefreshView refreshView) {
        // lastRefreshTime holds the milliseconds that RefreshListener stored when the last refresh
        // began.
        DebugLog.log("refresh", "last refresh " + owner.lastRefreshTime);
    }
}
