/*
 * A tap on an order's group header opens that order's detail screen, using the group position as
 * the index into the current tab's list.
 */
package com.cynotor.zhibaiwei.home;

import android.view.View;
import android.widget.ExpandableListView;

/*
 * 点击订单分组，打开该订单的详情界面
 */
class OrderGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final OrderListFragment owner;

    OrderGroupClickListener(OrderListFragment orderListFragment) {
        this.owner = orderListFragment;
    }


    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        owner.openOrderDetail(groupPosition);
        // Returning true consumes the click, so the group does not collapse and stays expanded as
        // showCurrentOrders left it.
        return true;
    }

}
