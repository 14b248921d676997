package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.image.ToastUtil;

/**
 * Reacts to the broadcast that reports an order evaluation: on success it flags the change, sets
 * the result code and closes the screen, and on failure it shows the server's message.
 */
class WantEvaluateReceiver extends BroadcastReceiver {
    final WantEvaluateActivity activity;

    WantEvaluateReceiver(WantEvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing "action_result" extra is treated as failure.
        if (intent.getBooleanExtra("action_result", false)) {
            ToastUtil.showToast(activity, "评价成功");
            activity.resultChanged = true;
            // 订单页据 277 重新加载
            activity.setResult(277);
            activity.finish();
        } else {
            // On failure the message comes from "key_data"; when that is absent a fixed retry text
            // is shown.
            String message = intent.getStringExtra("key_data");
            ToastUtil.showToast(activity, message != null ? message : "评价失败，请重试");
        }
    }
}
