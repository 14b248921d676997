/*
 * Requests one page of messages for MessageActivty on a background thread. If no user id is set
 * yet, it first waits 10 seconds once.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.api.MessageListRequest;

class MessageLoadThread extends Thread {
    final MessageActivty activity;

    MessageLoadThread(MessageActivty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            if (TApplication.getInstance().userId == null) {
                // The request runs after the wait whether or not a user id has appeared.
                sleep(10000);
            }
            MessageListRequest.requestMessageList(activity.pageIndex, activity.pageSize);
        } catch (InterruptedException e) {
            // An interrupted wait skips the request.
            e.printStackTrace();
        }
    }
}
