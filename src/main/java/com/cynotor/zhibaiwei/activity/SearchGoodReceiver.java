/*
 * Routes search broadcasts back into SearchGoodActivity. Store results and product results go to
 * the activity's own handlers, while a hot-search broadcast replaces hotWords and redraws the
 * tags.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SearchGoodReceiver extends BroadcastReceiver {
    final SearchGoodActivity activity;







    SearchGoodReceiver(SearchGoodActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // The first switch maps the action name to 0, 1 or 2 by hash code plus equals. An unknown
        // action keeps -1 and passes through the second switch untouched.
        byte actionType = -1;
        switch(action.hashCode()) {
        case -1519511821:
            if (action.equals("action_search_store")) {
                actionType = 0;
            }
            break;
        case -769542059:
            if (action.equals("hotSearch")) {
                actionType = 1;
            }
            break;
        case 1805976071:
            if (action.equals("SearchProduct")) {
                actionType = 2;
            }
        }

        switch(actionType) {
        case 0:
            this.activity.storeSearchResult(intent);
            break;
        case 1:
            // A failed hot-search result keeps the previous hotWords.
            if (intent.getBooleanExtra("action_result", false)) {
                this.activity.hotWords = intent.getStringArrayListExtra("key_data");
                this.activity.refreshHotTags();
            }
            break;
        case 2:
            this.activity.onProductResult(intent);
        }

    }
}
