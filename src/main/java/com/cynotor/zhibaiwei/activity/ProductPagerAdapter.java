package com.cynotor.zhibaiwei.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each page is a banner view itself, so the view serves as the page key.
 */
class ProductPagerAdapter extends PagerAdapter {

	final ProductDetailsActivity activity;

	ProductPagerAdapter(ProductDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.bannerImages.length;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {
		// Identity check works because instantiateItem returns the added view as its key.
		return arg0 == arg1;
	}

	/**
	 * Each banner view must be attached at most once, so it is removed here on destroy.
	 */
	@Override
	public void destroyItem(ViewGroup viewPager, int arg1, Object arg2) {
		((ViewPager) viewPager).removeView(activity.bannerImages[arg1]);
	}

	@Override
	public Object instantiateItem(ViewGroup viewPager, int arg1) {
		((ViewPager) viewPager).addView(activity.bannerImages[arg1]);
		return activity.bannerImages[arg1];
	}
}
