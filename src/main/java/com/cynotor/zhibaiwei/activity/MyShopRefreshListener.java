/*
 * Rate-limits pull-to-refresh on MyShopActivity so that store data is fetched at most once every 2
 * seconds.
 */
package com.cynotor.zhibaiwei.activity;

import com.my.ui.refresh.RefreshView;
import com.my.ui.refresh.OnRefreshListener;

class MyShopRefreshListener implements OnRefreshListener {

    final MyShopActivity activity;

    MyShopRefreshListener(MyShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshView refreshLayout) {
        activity.backPressTime = System.currentTimeMillis();
        // Example: with launchTime 1000 and a refresh at 2500, only 1500 ms have passed, so
        // message 2 is delayed 2000 - 2500 + 1000 = 500 ms and the fetch lands at 3000.
        if (activity.backPressTime - activity.launchTime >= 2000) {
            // Within the limit, launchTime moves to now before fetching.
            activity.launchTime = activity.backPressTime;
            activity.fetchStoreData();
        } else {
            activity.handler.sendEmptyMessageDelayed(2, 2000 - activity.backPressTime + activity.launchTime);
        }
    }
}
