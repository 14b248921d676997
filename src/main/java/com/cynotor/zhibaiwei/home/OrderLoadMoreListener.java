/*
 * Loads the next page of the visible order tab when the list's last row becomes visible, as long
 * as that tab has not yet received an empty page.
 */
package com.cynotor.zhibaiwei.home;

import com.my.ui.refresh.OnLastItemVisibleListener;

/*
 * 订单列表滑动到底部时，加载当前状态的下一页订单
 */
class OrderLoadMoreListener implements OnLastItemVisibleListener {
    final OrderListFragment owner;

    OrderLoadMoreListener(OrderListFragment orderListFragment) {
        this.owner = orderListFragment;
    }

    @Override
    public void onLastItemVisible() {
        // The counter is incremented before the thread starts, and the thread reads it when it
        // runs. With allPage at 1, scrolling to the end requests page 2.
        switch (this.owner.currentTab) {
            case 0:
                if (this.owner.allHasMore) {
                    this.owner.allPage++;
                    this.owner.loadOrders(0);
                }
                break;
            case 1:
                if (this.owner.unpaidHasMore) {
                    this.owner.unpaidPage++;
                    this.owner.loadOrders(1);
                }
                break;
            case 2:
                if (this.owner.undeliveredHasMore) {
                    this.owner.undeliveredPage++;
                    this.owner.loadOrders(2);
                }
                break;
            case 3:
                if (this.owner.deliveredHasMore) {
                    this.owner.deliveredPage++;
                    this.owner.loadOrders(3);
                }
                break;
            case 4:
                if (this.owner.finishedHasMore) {
                    this.owner.finishedPage++;
                    this.owner.loadOrders(4);
                }
                break;
        }
    }

}
