package cn.sharesdk.framework;

import android.content.Context;

/** Stand-in for ShareSDK (a sign-in service): it hands out the platforms by name. */
public class ShareSDK {
	/**
	 * This is empty in this stub, unlike ShareSDK, which sets the SDK up here.
	 */
	public static void initSDK(Context context) {
	}

	public static void stopSDK(Context context) {
	}

	public static Platform getPlatform(String name) {
		return new Platform(name);
	}
}
