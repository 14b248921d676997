/*
 * Receives both help centre replies: HelpCentre replaces the whole group list, and
 * HelpCentreDetail fills in one group's details; each is followed by an adapter refresh. A failed
 * result shows the same failure toast in both cases.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.OrderGroup;

import java.util.ArrayList;

/**
 * <ul>
 * <li>'HelpCentreReceiver.java'</li>
 * <li>帮助中心广播接收器</li>
 * </ul>
 */
class HelpCentreReceiver extends BroadcastReceiver {
    final HelpCentreActivity activity;

    HelpCentreReceiver(HelpCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "HelpCentre":
                if (intent.getBooleanExtra("action_result", false)) {
                    // The list is stored before the null check, so a null payload leaves
                    // helpGroups null as well as showing the toast.
                    activity.helpGroups = (ArrayList<OrderGroup>) intent.getSerializableExtra("key_data");
                    if (activity.helpGroups != null) {
                        activity.refreshAdapter();
                    } else {
                        ToastUtil.showToast(context, "获取数据失败");
                    }
                } else {
                    ToastUtil.showToast(context, "获取数据失败");
                }
                break;
            case "HelpCentreDetail":
                if (intent.getBooleanExtra("action_result", false)) {
                    // 组数据
                    ArrayList details;
                    // 组标识
                    int opIndex;
                    details = (ArrayList) intent.getSerializableExtra("key_data");
                    if (details != null) {
                        // The mark extra gives the position in helpGroups of the group to update.
                        // Its details replace the empty placeholder list that was set when the
                        // group was first tapped.
                        opIndex = intent.getIntExtra("mark", -1);
                        ((OrderGroup) activity.helpGroups.get(opIndex)).setDetails(details);
                        activity.refreshAdapter();
                    } else {
                        ToastUtil.showToast(context, "获取数据失败");
                    }
                } else {
                    ToastUtil.showToast(context, "获取数据失败");
                }
                break;
        }
    }
}
