package com.baidu.android.pushservice;

import android.content.Context;

/** Stand-in for Baidu push (a push service): it records whether push is on. */
public class PushManager {
	private static boolean working;

	public static void startWork(Context context, int loginType, String apiKey) {
		working = true;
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
