/*
 * Callback that ExpandableOrderAdapter invokes when an order's action button is tapped.
 */
package com.cynotor.zhibaiwei.adapter;

import android.view.View;

public interface OnItemButtonClickListener {
	/**
	 * 监听按钮点击事件
	 */
	public void onItemButtonClick(View v);
}
