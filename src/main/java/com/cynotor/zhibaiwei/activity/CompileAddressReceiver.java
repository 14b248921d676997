/*
 * Closes the edit screen when a save or delete succeeds, and reports the failure otherwise.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.image.ToastUtil;

class CompileAddressReceiver extends BroadcastReceiver {
    final CompileAddressActivity activity;

    CompileAddressReceiver(CompileAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getBooleanExtra("action_result", false)) {
            // 地址列表据 105 重新加载
            activity.setResult(105);
            activity.finish();
        } else {
            // Only the "saveAddress" action gets the save message; any other failed action is
            // reported as a failed delete.
            ToastUtil.showToast(activity, "saveAddress".equals(intent.getAction()) ? "保存地址失败" : "删除地址失败");
        }
    }
}
