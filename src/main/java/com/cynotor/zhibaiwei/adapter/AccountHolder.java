/*
 * Caches one account row's child views so a recycled row is rebound without repeating
 * findViewById, and keeps the AccountAdapter that made it.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class AccountHolder {
	final AccountAdapter adapter;
	LinearLayout rowLayout;
	TextView nameView;
	TextView balanceView;
	TextView pointsView;
	TextView idView;
	/**
	 * @param adapter
	 */
	AccountHolder(AccountAdapter adapter) {
		this.adapter = adapter;
	}

}
