/*
 * Receives broadcasts for the order screen. "order" carries one page of orders for a tab and is
 * merged into OrderListFragment through appendOrders. "takedelivery" reports the confirm-receipt
 * result; on success with a logged-in user, every tab's list, hasMore flag and page counter is
 * reset in the fragment and the current tab is reloaded. A failed "order" broadcast shows a toast,
 * and a failed "takedelivery" one is ignored.
 */
package com.cynotor.zhibaiwei.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.ArrayList;

class OrderStatusReceiver extends BroadcastReceiver {
    final OrderListFragment owner;

    OrderStatusReceiver(OrderListFragment orderListFragment) {
        this.owner = orderListFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onReceive(Context ctx, Intent intent) {
        boolean isSuccessful;
        ArrayList arrayList;
        switch (intent.getAction()) {
            case "order":
                isSuccessful = intent.getBooleanExtra("action_result", false);
                if (isSuccessful) {
                    arrayList = (ArrayList) intent.getSerializableExtra("key_data");
                    // If "orderType" is missing, the default 10 matches no tab in appendOrders. No
                    // list changes, but the current tab is still redrawn.
                    int type = intent.getIntExtra("orderType", 10);
                    owner.appendOrders(arrayList, type);
                } else {
                    ToastUtil.showToast(ctx, "获取数据失败");
                }
                break;
            case "takedelivery":
                boolean success = intent.getBooleanExtra("action_result", false);
                // Without success or a logged-in user, nothing changes and no toast is shown.
                if (success &&  TApplication.instance.userId != null) {
                    if (owner.tabGroup != null) {
                        if (owner.orderAdapter != null) {
                            owner.orderAdapter.setGroups(new ArrayList());
                        }

                        owner.allOrders = new ArrayList();
                        owner.unpaidOrders = new ArrayList();
                        owner.undeliveredOrders = new ArrayList();
                        owner.deliveredOrders = new ArrayList();
                        owner.finishedOrders = new ArrayList();

                        owner.allHasMore = true;
                        owner.unpaidHasMore = true;
                        owner.undeliveredHasMore = true;
                        owner.deliveredHasMore = true;
                        owner.finishedHasMore = true;

                        owner.allPage = 1;
                        owner.unpaidPage = 1;
                        owner.undeliveredPage = 1;
                        owner.deliveredPage = 1;
                        owner.finishedPage = 1;
                    }

                    // The reload runs even when tabGroup is null, although the reset above is
                    // skipped in that case.
                    owner.loadOrders(owner.currentTab);
                }
                break;
        }
    }

}
