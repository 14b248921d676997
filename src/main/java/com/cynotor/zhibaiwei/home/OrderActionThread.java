/*
 * Sends the confirm-receipt request for one order off the main thread, passing that order's order,
 * enterprise and store ids to TakeDeliveryApi.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.api.TakeDeliveryApi;
import com.cynotor.zhibaiwei.model.ChannelInfo;

/*
 * 在后台发送确认收货请求
 */
class OrderActionThread extends Thread {
    final OrderListFragment owner;
    private final ChannelInfo order;

    OrderActionThread(OrderListFragment orderListFragment, ChannelInfo channelInfo) {
        this.owner = orderListFragment;
        this.order = channelInfo;
    }

    @Override
    public void run() {
        // Runs the request and returns; nothing in this thread updates the order list.
        TakeDeliveryApi.takeDelivery(order.getOrderId(), order.getEnterpriseId(), order.getStoreId());
    }


}
