/*
 * Caches the views of one ProductListAdapter row, including the star layout that setLevelStars
 * clears and refills and the divider hidden on the first row.
 */
package com.cynotor.zhibaiwei.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

// 商家信息列表
class ProductViewHolder {
	ImageView	   imageView; // 图片
	TextView	   nameText; // 名字
	LinearLayout	starsLayout;

	TextView	   subtitleText;
	TextView	   brandText;
	TextView	   distanceText;
	TextView	   salesText; // 销量
	View			divider; // 列表分割线

	final ProductListAdapter adapter;

	ProductViewHolder(ProductListAdapter adapter) {
		this.adapter = adapter;
	}
}
