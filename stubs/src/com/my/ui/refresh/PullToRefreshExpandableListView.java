package com.my.ui.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** Stand-in for the pull-to-refresh library's ExpandableListView variant. */
public class PullToRefreshExpandableListView extends RefreshView<ExpandableListView> {
	public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ExpandableListView createRefreshableView(Context context, AttributeSet attrs) {
		// Ignores attrs, unlike the library, which passes them to its inner list.
		return new ExpandableListView(context);
	}
}
