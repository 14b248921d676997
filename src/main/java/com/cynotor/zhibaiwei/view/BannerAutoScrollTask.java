/*
 * Each scheduled run steps currentIndex forward with wrap-around and sends message 1 so
 * BannerHandler can move the pager.
 */
package com.cynotor.zhibaiwei.view;

class BannerAutoScrollTask implements Runnable
{
	final BannerView banner;

	BannerAutoScrollTask(BannerView banner)
	{
		this.banner = banner;
	}

	@Override
	public void run()
	{
		synchronized (banner.viewPager) 
		{
			banner.currentIndex = (banner.currentIndex + 1)
					% banner.imageViews.size();
			banner.handler.sendEmptyMessage(1);
		}
	}

}
