/*
 * Caches the four text views of a person row so a recycled row is rebound without findViewById.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.TextView;

class PersonHolder {
	final PersonAdapter adapter;
	TextView nameAgeView;
	TextView phoneView;
	TextView genderView;
	TextView cityView;
	/**
	 * @param adapter
	 */
	PersonHolder(PersonAdapter adapter) {
		this.adapter = adapter;
	}

}
