/*
 * Handles two replies for CommonAddressActivity: the "address" action carries the address list,
 * and any other action is the result of setting a default address.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.ArrayList;

class CommonAddressReceiver extends BroadcastReceiver {
    final CommonAddressActivity activity;

    CommonAddressReceiver(CommonAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean actionResult = intent.getBooleanExtra("action_result", false);
        if ("address".equals(intent.getAction())) {
            if (actionResult) {
                // The new list replaces the activity's addresses before the view is rebuilt from
                // it.
                activity.addresses = (ArrayList) intent.getSerializableExtra("key_data");
                activity.refreshAddressView(activity);
            } else {
                ToastUtil.showToast(activity, "获取地址失败");
            }
        } else if (actionResult) {
            // 默认地址已改，重新加载列表
            activity.loadAddresses();
        } else {
            ToastUtil.showToast(activity, "设置默认地址失败");
        }
    }
}
