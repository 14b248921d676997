/*
 * Keeps a ViewPager's horizontal swipes from being taken by an enclosing scrolling view, by
 * comparing each move with the point where the touch went down.
 */
package com.cynotor.zhibaiwei.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 嵌套在可滚动父视图中的 ViewPager：横向拖动时不让父视图拦截触摸事件
 */
public class ChildViewPager extends ViewPager {
	private float downX, downY;

	public ChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			downY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE
				&& Math.abs(event.getX() - downX) > Math.abs(event.getY() - downY)) {
			// Only a move wider than it is tall claims the gesture, so 30 px across and 10 px down
			// keeps it here; ties and vertical drags stay with the parent.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(event);
	}
}
