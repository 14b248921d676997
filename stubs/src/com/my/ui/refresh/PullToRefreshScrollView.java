package com.my.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.cynotor.zhibaiwei.view.ObservableScrollView;

/** Stand-in for the pull-to-refresh library's ScrollView variant; the app's screens read its scroll position. */
public class PullToRefreshScrollView extends RefreshView<ScrollView> {
	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		// Ignores attrs, unlike the library, which builds its inner ScrollView from them.
		return new ObservableScrollView(context);
	}
}
