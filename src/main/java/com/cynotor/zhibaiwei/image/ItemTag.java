/*
 * Bundles a row's position with its count text and minus icon, so a single tag on a plus or minus
 * button gives its handler all three values.
 */
package com.cynotor.zhibaiwei.image;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 加减按钮的标签：行位置、数量视图与减号视图
 */
public class ItemTag {
	/**
	 * All fields are final, so a recycled row needs a new tag for its new position.
	 */
	private final int position;
	private final TextView countView;
	private final ImageView decreaseView;

	public ItemTag(int position, TextView countView, ImageView decreaseView) {
		this.position = position;
		this.countView = countView;
		this.decreaseView = decreaseView;
	}

	public int getPosition() {
		return position;
	}

	public TextView getCountView() {
		return countView;
	}

	public ImageView getDecreaseView() {
		return decreaseView;
	}
}
