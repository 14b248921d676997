package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Stand-in for Baidu push's receiver base class: the bind result reaches the app's onBind. */
public abstract class PushMessageReceiver extends BroadcastReceiver {
	public static final String ACTION = "com.baidu.android.pushservice.action.RECEIVE";

	@Override
	public void onReceive(Context context, Intent intent) {
		// This stub turns every broadcast into a successful onBind, unlike Baidu's receiver.
		onBind(context, 0, intent.getStringExtra("app_id"), null, intent.getStringExtra("channel_id"), null);
	}

	public abstract void onBind(Context context, int errorCode, String appId, String userId, String channelId, String requestId);
}
