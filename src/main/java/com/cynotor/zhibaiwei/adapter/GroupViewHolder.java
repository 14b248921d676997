/*
 * Holds the store-name view of one order group header.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.TextView;

// 一级列表
class GroupViewHolder {
	TextView titleText;

	final ExpandableOrderAdapter adapter;

	GroupViewHolder(ExpandableOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
