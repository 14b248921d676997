/*
 * Caches the views of one ShopListAdapter row, including the star layout that showStars rebuilds
 * on each bind and the divider hidden on the first row.
 */
package com.cynotor.zhibaiwei.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// 商家信息列表
class ShopViewHolder {
	ImageView imageView; // 图片
	TextView nameText; // 名字
	LinearLayout starsLayout;
	TextView addressText;
	TextView scoreText;
	TextView distanceText;
	View divider; // 列表分割线

	final ShopListAdapter adapter;

	ShopViewHolder(ShopListAdapter adapter) {
		this.adapter = adapter;
	}
}
