/*
 * Lays children out left to right and starts a new row when the next child would pass the inner
 * width. onMeasure and onLayout share place(): the first pass measures each child, and the second
 * positions the children using those measured sizes, so layout depends on a prior measure.
 */
package com.cynotor.zhibaiwei.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子视图排满一行后换行
 */
public class FlowLayout extends ViewGroup {
	/**
	 * Spacing values take effect on the next measure and layout pass.
	 */
	private int horizontalSpacing;
	private int verticalSpacing;

	public FlowLayout(Context context) {
		super(context);
	}

	public void setHorizontalSpacing(int horizontalSpacing) {
		this.horizontalSpacing = horizontalSpacing;
	}

	public void setVerticalSpacing(int verticalSpacing) {
		this.verticalSpacing = verticalSpacing;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
			// With no width limit nothing wraps, and all children form a single row.
			maxWidth = Integer.MAX_VALUE;
		}
		int height = place(maxWidth, false, widthMeasureSpec, heightMeasureSpec);
		// The view always reports the width it was offered, not the width its rows take up.
		setMeasuredDimension(resolveSize(MeasureSpec.getSize(widthMeasureSpec), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		place(r - l - getPaddingLeft() - getPaddingRight(), true, 0, 0);
	}

	// 逐个排列子视图，返回内容高度；layout 为 true 时同时摆放
	private int place(int maxWidth, boolean layout, int widthMeasureSpec, int heightMeasureSpec) {
		int x = 0;
		int y = 0;
		int rowHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			if (!layout) {
				measureChild(child, widthMeasureSpec, heightMeasureSpec);
			}
			int w = child.getMeasuredWidth();
			int h = child.getMeasuredHeight();
			// The first child of a row is placed even when it is wider than maxWidth. Spacing is
			// counted after each child: with width 300, children 100 wide and spacing 10, x is 220
			// after two children, and 220 + 100 > 300 moves the third to a new row.
			if (x > 0 && x + w > maxWidth) {
				x = 0;
				y += rowHeight + verticalSpacing;
				rowHeight = 0;
			}
			if (layout) {
				child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
			}
			x += w + horizontalSpacing;
			rowHeight = Math.max(rowHeight, h);
		}
		// Height covers every finished row plus its vertical spacing, then the last row.
		return y + rowHeight;
	}
}
