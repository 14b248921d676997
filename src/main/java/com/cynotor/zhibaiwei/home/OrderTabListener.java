/*
 * Switches the order list to the tab the user picked. It first shows the list and scrolls it to
 * the top, then sets currentTab and either reuses the tab's cached orders or requests page 1 of
 * them.
 */
package com.cynotor.zhibaiwei.home;

import android.view.View;
import android.widget.RadioGroup;

import com.cynotor.zhibaiwei.R;

/*
 * 根据用户点击的不同订单状态选项，重绘数据列表
 */
class OrderTabListener implements RadioGroup.OnCheckedChangeListener {
    final OrderListFragment owner;

    OrderTabListener(OrderListFragment orderListFragment) {
        this.owner = orderListFragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The list is shown and the empty view hidden before the data is known. An empty result
        // later reverses this through showCurrentOrders.
        owner.emptyView.setVisibility(View.GONE);
        owner.refreshList.setVisibility(View.VISIBLE);
        owner.orderListView.requestFocusFromTouch();
        owner.orderListView.setSelection(0);
        switch (checkedId) {
            case R.id.tab_all_order:
                owner.currentTab = 0;
                // A cached, non-empty list is handed straight to the adapter. An empty list, or no
                // adapter yet, triggers a fetch, so a tab with no orders asks the server every
                // time it is chosen. currentTab is set first, so the arriving page is redrawn
                // under this tab.
                if (owner.allOrders.size() == 0 || owner.orderAdapter == null) {
                    owner.loadOrders(0);
                } else {
                    owner.orderAdapter.setGroups(owner.allOrders);
                }
                break;
            case R.id.tab_unpaid_order:
                owner.currentTab = 1;
                if (owner.unpaidOrders.size() == 0 || owner.orderAdapter == null) {
                    owner.loadOrders(1);
                } else {
                    owner.orderAdapter.setGroups(owner.unpaidOrders);
                }
                break;
            case R.id.tab_undelivered_order:
                owner.currentTab = 2;
                if (owner.undeliveredOrders.size() == 0 || owner.orderAdapter == null) {
                    owner.loadOrders(2);
                } else {
                    owner.orderAdapter.setGroups(owner.undeliveredOrders);
                }
                break;
            case R.id.tab_delivered_order:
                owner.currentTab = 3;
                if (owner.deliveredOrders.size() == 0 || owner.orderAdapter == null) {
                    owner.loadOrders(3);
                } else {
                    owner.orderAdapter.setGroups(owner.deliveredOrders);
                }
                break;
            case R.id.tab_finished_order:
                owner.currentTab = 4;
                if (owner.finishedOrders.size() == 0 || owner.orderAdapter == null) {
                    owner.loadOrders(4);
                } else {
                    owner.orderAdapter.setGroups(owner.finishedOrders);
                }
                break;
        }
    }

}
