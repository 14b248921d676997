/*
 * Caches the title and detail views of one child row so recycled child rows skip findViewById.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.TextView;

class ChildHolder {
	final ExpandableGroupAdapter adapter;
	TextView titleView;
	TextView detailView;
	/**
	 * @param adapter
	 */
	ChildHolder(ExpandableGroupAdapter adapter) {
		this.adapter = adapter;
	}
	
}
