/*
 * Holds the name and count views of one CountListAdapter row.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.TextView;

class CountViewHolder {
	TextView	   nameText;
	TextView	   countText;

	final CountListAdapter adapter;

	CountViewHolder(CountListAdapter adapter) {
		this.adapter = adapter;
	}
}
