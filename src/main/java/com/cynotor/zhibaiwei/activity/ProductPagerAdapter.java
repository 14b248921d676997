/*
 * Serves the activity's prebuilt bannerImages views as ViewPager pages. Each page object is the
 * view itself, which is why isViewFromObject compares identity.
 */
package com.cynotor.zhibaiwei.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class ProductPagerAdapter extends PagerAdapter {

	final ProductDetailsActivity activity;

	ProductPagerAdapter(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The page count follows the array length, so the pager must be told of changes through
		// notifyDataSetChanged after the array is replaced.
		return activity.bannerImages.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void destroyItem(ViewGroup viewPager, int position, Object object) {
		((ViewPager) viewPager).removeView(activity.bannerImages[position]);
	}

	@Override
	public Object instantiateItem(ViewGroup viewPager, int position) {
		((ViewPager) viewPager).addView(activity.bannerImages[position]);
		// A view can have only one parent, so each banner view is added when its page is created
		// and removed again by position in destroyItem.
		return activity.bannerImages[position];
	}
}
