/*
 * Caches the name and address views of one PoiListAdapter row so it can be reused.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.TextView;

class PoiHolder {
	final PoiListAdapter adapter;
	TextView nameView;
	TextView addressView;

	PoiHolder(PoiListAdapter adapter) {
		this.adapter = adapter;
	}

}
