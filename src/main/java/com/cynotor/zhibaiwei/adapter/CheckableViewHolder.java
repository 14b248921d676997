/*
 * Caches the row views that CheckableListAdapter looks up once per inflated row and stores as that
 * row's tag.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CheckableViewHolder {
	TextView titleText;
	TextView countText;

	ImageView minusButton;
	ImageView plusButton;

	ImageView checkBox;

	final CheckableListAdapter adapter;

	CheckableViewHolder(CheckableListAdapter adapter) {
		this.adapter = adapter;
	}
}
