/*
 * Requests the home advert data off the UI thread with the fragment's advVersion, once
 * ActionBroadcastReceiver.awaitToken returns.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.api.HomeRequestManager;

/*
 * 加载首页广告
 */
class ShopInfoLoadThread extends Thread {
    final StoreFragment owner;

    ShopInfoLoadThread(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    @Override
    public void run() {
        ActionBroadcastReceiver.awaitToken();
        // advVersion is read when the thread runs, not when it is built.
        HomeRequestManager.getInstance().loadAdvert(owner.advVersion);
    }
}
