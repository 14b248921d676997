/*
 * Caches one message row's three text views and its status icon so recycled rows are rebound
 * without findViewById.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageHolder {
	final MessageAdapter adapter;
	TextView titleView;
	TextView subtitleView;
	TextView timeView;
	ImageView iconView;
	/**
	 * @param adapter
	 */
	MessageHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}

}
