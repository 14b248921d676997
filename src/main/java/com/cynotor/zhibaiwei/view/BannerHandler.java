/*
 * Turns auto-scroll message 1 into a pager move on the handler's thread.
 */
package com.cynotor.zhibaiwei.view;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cynotor.zhibaiwei.R;

class BannerHandler extends Handler 
{
	/**
	 * 控制轮播图的类
	 */
	final BannerView banner;

	BannerHandler(BannerView banner) {
		this.banner = banner;
	}

	@Override
	public void handleMessage(Message msg) 
	{
		switch (msg.what) 
		{
		case 1: // 自动轮播到下一页
			// At the last index, which is the trailing copy, the pager jumps to page 0 without
			// animation and lights the first dot. Any other index scrolls with animation.
			if (banner.currentIndex == banner.imageViews.size() - 1) {
				banner.viewPager.setCurrentItem(0, false);
				((View) (banner.indicatorViews.get(0)))
						.setBackgroundResource(R.drawable.point_on);
			} else {
				banner.viewPager.setCurrentItem(banner.currentIndex);
			}
			break;
		default:
			break;
		}
	}
}
