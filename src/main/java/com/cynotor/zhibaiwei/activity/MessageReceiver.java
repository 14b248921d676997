/*
 * Handles the "getmessagelist" broadcast by appending each new page of messages to MessageActivty
 * and refreshing its list.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.model.OrderInfo;

import java.util.ArrayList;

class MessageReceiver extends BroadcastReceiver {
    final MessageActivty activity;

    MessageReceiver(MessageActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "getmessagelist":
                if (intent.getBooleanExtra("action_result", false)) {
                    ArrayList<OrderInfo> messages = (ArrayList<OrderInfo>) intent.getSerializableExtra("key_data");
                    // An empty page marks the end of the data, so MessageRefreshListener stops
                    // asking for more.
                    if (messages.size() == 0) {
                        activity.hasMore = false;
                    } else {
                        // Pages are always appended, never replaced.
                        activity.messages.addAll(messages);
                        activity.refreshList();
                    }
                }
                break;
        }
    }
}
