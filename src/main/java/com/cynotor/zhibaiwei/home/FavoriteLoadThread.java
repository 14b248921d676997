/*
 * Waits for the token on a background thread and then asks for trade detail data, passing the
 * fragment's cateVersion.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.api.HomeRequestManager;

/*
 * 加载首页分类
 */
class FavoriteLoadThread extends Thread {
    final StoreFragment owner;

    FavoriteLoadThread(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    @Override
    public void run() {
        ActionBroadcastReceiver.awaitToken();
        // cateVersion is read after the wait, so it holds its value at that moment.
        HomeRequestManager.getInstance().loadTradeDetail(owner.cateVersion);
    }
}
