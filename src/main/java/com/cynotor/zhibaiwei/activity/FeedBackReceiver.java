/*
 * Reacts to the FeedBack broadcast that reports a feedback submission, showing a toast with the
 * outcome and closing FeedBackActivity on success.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.image.ToastUtil;

/**
 * <ul>
 * <li>'FeedBackReceiver.java'</li>
 * <li>意见反馈广播接收器</li>
 * </ul>
 */
class FeedBackReceiver extends BroadcastReceiver {
    final FeedBackActivity activity;

    FeedBackReceiver(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getAction()) {
            case "FeedBack":
                // The button is made clickable again before the result is read, so after a failure
                // the user can submit again.
                activity.submitButton.setClickable(true);
                boolean result = intent.getBooleanExtra("action_result", false);
                if (result) {
                    ToastUtil.showToast(context, "提交成功");
                    // The activity closes only on success; on failure it stays open.
                    activity.finish();
                } else {
                    ToastUtil.showToast(context, "提交失败，请重新提交");
                }
                break;
        }
    }
}
