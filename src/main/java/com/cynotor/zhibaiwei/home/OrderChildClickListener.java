/*
 * Any child row of an order opens that order's detail screen. The child position is ignored and
 * the group position alone picks the order.
 */
package com.cynotor.zhibaiwei.home;

import android.view.View;
import android.widget.ExpandableListView;

/*
 * ExpandableListView的订单列表的每一项（ItemView）的点击事件：打开该订单的详情列表界面
 */
class OrderChildClickListener implements ExpandableListView.OnChildClickListener {
    final OrderListFragment owner;

    OrderChildClickListener(OrderListFragment orderListFragment) {
        this.owner = orderListFragment;
    }


    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        owner.openOrderDetail(groupPosition);

        // Returning false leaves the click unmarked as handled by this listener.
        return false;
    }

}
