/*
 * Caches a group row's title and arrow views so recycled group rows are rebound without
 * findViewById.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GroupHolder {
	final ExpandableGroupAdapter adapter;
	TextView titleView;
	ImageView arrowView;
	/**
	 * @param adapter
	 */
	GroupHolder(ExpandableGroupAdapter adapter) {
		this.adapter = adapter;
	}
	
}
