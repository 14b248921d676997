package com.lidroid.xutils.bitmap.callback;

import android.graphics.Bitmap;

/** Stand-in for xUtils 2's BitmapLoadCallBack: told when the image for a view has loaded. */
public abstract class BitmapLoadCallBack<T> {
	public abstract void onLoadCompleted(T container, String uri, Bitmap bitmap);
}
