package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for Baidu map's SDK start-up; the stand-in map needs none. */
public class SDKInitializer {
	/**
	 * This is empty in this stub, unlike Baidu's, which sets the map SDK up.
	 */
	public static void initialize(Context context) {
	}
}
