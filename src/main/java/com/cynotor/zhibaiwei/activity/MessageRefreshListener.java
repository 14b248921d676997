/*
 * Requests the next message page when the last item becomes visible, until MessageReceiver has
 * cleared hasMore.
 */
package com.cynotor.zhibaiwei.activity;

import com.my.ui.refresh.OnLastItemVisibleListener;

class MessageRefreshListener implements OnLastItemVisibleListener {

    final MessageActivty activity;

    MessageRefreshListener(MessageActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onLastItemVisible() {
        if (activity.hasMore) {
            // The page index is advanced before loadMessages.
            activity.pageIndex++;
            activity.loadMessages();
        }
    }
}
