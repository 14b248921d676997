/*
 * Caches the views of one product row in ExpandableOrderAdapter, including the summary layout and
 * action button that only the last row of each group shows.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// 二级列表
class ChildViewHolder {
	TextView titleText;
	TextView totalText;
	TextView countText;
	LinearLayout bottomLayout;
	TextView priceText;
	TextView numberText;
	ImageView imageView;
	Button actionButton;

	final ExpandableOrderAdapter adapter;

	ChildViewHolder(ExpandableOrderAdapter adapter) {
		this.adapter = adapter;
	}
}
