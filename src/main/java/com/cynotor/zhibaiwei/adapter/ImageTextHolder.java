/*
 * Caches the image and title views of one image-text row so recycled rows skip findViewById.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ImageTextHolder {
	final ImageTextAdapter adapter;
	ImageView image;
	TextView title;
	/**
	 * @param adapter
	 */
	ImageTextHolder(ImageTextAdapter adapter) {
		this.adapter = adapter;
	}
}
