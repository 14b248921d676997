package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for Baidu push (a push service): it records whether push is on, and startWork binds
 * the app, handing it this device's channel id through the app's PushMessageReceiver.
 */
public class PushManager {
	private static final String CHANNEL_ID = UUID.randomUUID().toString().replace("-", "").substring(0, 18);
	private static boolean working;

	/**
	 * This stub binds locally with a random channel id, unlike Baidu push, which registers with
	 * its server.
	 */
	public static void startWork(Context context, int loginType, String apiKey) {
		working = true;
		context.sendBroadcast(new Intent(PushMessageReceiver.ACTION).setPackage(context.getPackageName())
				.putExtra("channel_id", CHANNEL_ID).putExtra("app_id", apiKey));
	}

	public static void resumeWork(Context context) {
		working = true;
	}

	public static void stopWork(Context context) {
		working = false;
	}

	public static boolean isPushEnabled(Context context) {
		return working;
	}
}
