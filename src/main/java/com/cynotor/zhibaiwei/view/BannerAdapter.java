/*
 * Feeds the banner's ViewPager pages taken directly from BannerView's imageViews list. That list
 * holds one image per item plus a trailing copy of the first image. Each page is added to the
 * container when it is instantiated and removed when it is destroyed. The page's own ImageView is
 * returned as its key, and isViewFromObject matches it by identity.
 */
package com.cynotor.zhibaiwei.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

class BannerAdapter extends PagerAdapter
{
	final BannerView banner;

	BannerAdapter(BannerView banner)
	{
		this.banner = banner;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public Object instantiateItem(View pContainer, int pPosition)
	{
		// 末尾的副本页点击时对应第一项
		((ImageView) banner.imageViews.get(pPosition)).setOnClickListener(new BannerClickListener
						(	this,
							pPosition == banner.indicatorViews.size() ? 0
									: pPosition)
						);
		((ViewPager) pContainer).addView((View) banner.imageViews
				.get(pPosition));
		return banner.imageViews.get(pPosition);
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	@Override
	public void startUpdate(View pContainer) {
	}

	@Override
	public void destroyItem(View container, int pPosition, Object object) {
		((ViewPager) container).removeView((View) banner.imageViews
				.get(pPosition));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// The count includes the trailing copy, so three items give four pages.
		return banner.imageViews.size();
	}

	@Override
	public void finishUpdate(View container) {
	}
}
