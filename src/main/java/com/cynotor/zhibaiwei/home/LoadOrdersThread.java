/*
 * Background thread that reads the page counter of one order tab from OrderListFragment and
 * requests that page from OrderApi with 15 rows per page. The counter is read when the thread
 * runs, so an increment made just before start() is picked up.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.OrderApi;

/**
 * 从服务器获取订单列表情况
 */
class LoadOrdersThread extends Thread {
    final OrderListFragment owner;
    private final int tabIndex;

    LoadOrdersThread(OrderListFragment orderListFragment, int i) {
        this.owner = orderListFragment;
        this.tabIndex = i;
    }

    @Override
    public void run() {
        // Tab indexes 0 to 4 map to all, unpaid, undelivered, delivered and finished. Any other
        // index leaves the page at 0.
        int currentPage = 0;
        try {
            switch (tabIndex) {
                case 0:
                    currentPage = owner.allPage;
                    break;
                case 1:
                    currentPage = owner.unpaidPage;
                    break;
                case 2:
                    currentPage = owner.undeliveredPage;
                    break;
                case 3:
                    currentPage = owner.deliveredPage;
                    break;
                case 4:
                    currentPage = owner.finishedPage;
                    break;
            }

            // 令牌尚未就绪时延迟1秒再发送请求
            if (TApplication.instance.userToken == null) {
                // Waits only once, for one second, if no user token is set yet; the request is
                // then sent whether or not the token has appeared.
                Thread.sleep(1000);
            }

            OrderApi.fetchOrderList(tabIndex, currentPage, 15);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

}
