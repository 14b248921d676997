/*
 * Stores the push channel id on the application object when the push service reports a successful
 * bind.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.cynotor.zhibaiwei.TApplication;

/**
 * 推送绑定成功后保存推送通道 id，登录时上报
 */
public class PushBindReceiver extends PushMessageReceiver {
    @Override
    public void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId) {
        // A non-zero errorCode means the bind failed, and any channel id stored earlier is kept.
        if (errorCode == 0) {
            TApplication.instance.channelId = channelId;
        }
    }
}
