/*
 * Pull-to-refresh callback that forwards each refresh gesture to OrderDetailActivity.refreshData
 * without using the RefreshView argument.
 */
package com.cynotor.zhibaiwei.activity;

import com.my.ui.refresh.OnRefreshListener;
import com.my.ui.refresh.RefreshView;

class OrderDetailRefreshListener implements OnRefreshListener {

	final OrderDetailActivity activity;

	OrderDetailRefreshListener(OrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(RefreshView refreshView) {
		activity.refreshData();
	}
}
