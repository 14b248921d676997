/*
 * A ScrollView that reports each scroll position change to a single listener, after the platform
 * has handled it.
 */
package com.cynotor.zhibaiwei.view;

import android.content.Context;
import android.widget.ScrollView;

/**
 * 可监听滚动位置的 ScrollView
 */
public class ObservableScrollView extends ScrollView {

	public interface ScrollViewListener {
		void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
	}

	private ScrollViewListener scrollViewListener;

	public ObservableScrollView(Context context) {
		super(context);
	}

	/**
	 * Only one listener is kept: a new one replaces the old one, and null stops reporting.
	 */
	public void setScrollViewListener(ScrollViewListener scrollViewListener) {
		this.scrollViewListener = scrollViewListener;
	}

	@Override
	protected void onScrollChanged(int x, int y, int oldx, int oldy) {
		// super runs first, so the listener sees the view already at x, y.
		super.onScrollChanged(x, y, oldx, oldy);
		if (scrollViewListener != null) {
			scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
		}
	}
}
