package com.my.ui.refresh;

/** Stand-in for the pull-to-refresh library's listener for the last row coming into view. */
public interface OnLastItemVisibleListener {
	void onLastItemVisible();
}
