/*
 * Adapts an xUtils bitmap load callback, so that a finished load hands the container view and the
 * bitmap to ImageLoader.showBitmap.
 */
package com.cynotor.zhibaiwei.image;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;

class ImageLoadListener extends BitmapLoadCallBack<ImageView> {
	final ImageLoader imageLoader;

	ImageLoadListener(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	@Override
	public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap) {
		imageLoader.showBitmap(container, bitmap);
	}
}
