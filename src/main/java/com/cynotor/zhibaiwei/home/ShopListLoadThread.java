/*
 * Requests the home column titles off the UI thread with the fragment's titleVersion, once
 * ActionBroadcastReceiver.awaitToken returns.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.api.HomeRequestManager;

/*
 * 加载首页栏目标题
 */
class ShopListLoadThread extends Thread {
    final StoreFragment owner;

    ShopListLoadThread(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    @Override
    public void run() {
        ActionBroadcastReceiver.awaitToken();
        HomeRequestManager.getInstance().loadIndexStyle(owner.titleVersion);
    }
}
