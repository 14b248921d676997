/*
 * Callback that CheckableListAdapter invokes for every tap on a row's check, minus or plus icon.
 */
package com.cynotor.zhibaiwei.adapter;

import android.view.View;

public interface OnCheckBoxClickListener {
	/**
	 * 监听列表项内图标的点击事件，视图的标签为条目位置
	 */
	public void onCheckBoxClick(View v);
}
