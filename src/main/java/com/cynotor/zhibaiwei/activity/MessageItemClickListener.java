/*
 * Opens OrderDetailActivity for a tapped message of post type 3, passing the order, enterprise and
 * store ids; other post types do nothing.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cynotor.zhibaiwei.model.OrderInfo;

class MessageItemClickListener implements AdapterView.OnItemClickListener {

    final MessageActivty activity;

    MessageItemClickListener(MessageActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Positions are one ahead of the messages list, so position 1 is messages.get(0).
        OrderInfo orderInfo = (OrderInfo) activity.messages.get(i - 1);
        // Only post type 3 has a destination here.
        switch (orderInfo.getPostType()) {
            case 3:
                Intent intent = new Intent(activity, OrderDetailActivity.class);
                intent.putExtra("orderId", orderInfo.getOrderId());
                intent.putExtra("enterpriseId", orderInfo.getEnterpriseId());
                intent.putExtra("storeId", orderInfo.getStoreId());
                activity.startActivity(intent);
                break;
        }
    }
}
