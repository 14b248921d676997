/*
 * Logs a value at info level, via String.valueOf, but only while TApplication.initialized is
 * false.
 */
package com.cynotor.zhibaiwei.image;

import android.util.Log;

import com.cynotor.zhibaiwei.TApplication;

public class DebugLog {
	
	public static void log(String tag, Object content){
		if(!TApplication.initialized)
			Log.i(tag, String.valueOf(content));
	}

}
