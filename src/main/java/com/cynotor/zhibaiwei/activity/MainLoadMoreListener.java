/*
 * Loads the next shop page when the list's last item becomes visible, but only while MainReceiver
 * has marked that more pages remain.
 */
package com.cynotor.zhibaiwei.activity;

import com.my.ui.refresh.OnLastItemVisibleListener;

class MainLoadMoreListener implements OnLastItemVisibleListener {

    final MainActivity activity;

    MainLoadMoreListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.needsReload) {
            // currentPage is advanced first; MainReceiver appends results for any page other than
            // 1.
            activity.currentPage++;
            activity.refreshShopList();
        }
    }
}
