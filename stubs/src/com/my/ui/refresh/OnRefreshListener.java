package com.my.ui.refresh;

/** Stand-in for the pull-to-refresh library's listener for a pull released far enough. */
public interface OnRefreshListener {
	void onRefresh(RefreshView refreshView);
}
