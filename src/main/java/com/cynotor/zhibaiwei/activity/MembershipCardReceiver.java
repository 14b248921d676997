/*
 * Handles the membership card result broadcast: it passes a non-empty card list to
 * MembershipCardActivity.showCards and shows a toast on failure.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.ArrayList;

class MembershipCardReceiver extends BroadcastReceiver {

    final MembershipCardActivity activity;

    MembershipCardReceiver(MembershipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("action_result", false)) {
            ArrayList cards= (ArrayList) intent.getSerializableExtra("key_data");
            // An empty list shows nothing and leaves the current cards as they are.
            if(cards.size()>0){
                activity.showCards(cards);
            }
        } else {
            // Shown when action_result is false or missing.
            ToastUtil.showToast(activity, "获取数据失败");
        }
    }
}
