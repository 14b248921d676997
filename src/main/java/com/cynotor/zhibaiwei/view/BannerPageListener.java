/*
 * Keeps the banner's currentIndex and indicator dots in step with the pager and wraps the loop at
 * both ends. The dragging flag is set by scroll-state changes and is read when the pager comes to
 * rest.
 */
package com.cynotor.zhibaiwei.view;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.cynotor.zhibaiwei.R;

class BannerPageListener implements ViewPager.OnPageChangeListener 
{
	final BannerView banner;
	/**
	 * Set to true in state 2 and false in state 1. A stop in the idle state wraps only while this
	 * is false.
	 */
	boolean dragging;

    BannerPageListener(BannerView banner)
    {
        this.banner = banner;
        dragging = false;
    }

    @Override
	public void onPageScrollStateChanged(int pState)
    {
        switch (pState)
        {
        case 0: // viewPager处于空闲状态。
        	// 停在最后一页时跳回第一页
        	if (banner.viewPager.getCurrentItem() == banner.viewPager.getAdapter()
            		.getCount() - 1 && !dragging)
            {
                // With three items plus the copy there are four pages. Resting on page 3 sends the
                // pager to page 0, and resting on page 0 sends it to page 3.
                banner.viewPager.setCurrentItem(0);
            } 
            // 停在第一页时跳到最后一页
            else if (banner.viewPager.getCurrentItem() == 0 && !dragging)
            {
                banner.viewPager.setCurrentItem(banner.viewPager.getAdapter().getCount() - 1);
            }
            break;
        case 1: // viewPager正在拖动
            dragging = false;
        	break;
        case 2: // viewPager正在自动滑动
            dragging = true;
        	break;
        default:
        	break;
        }
    }

    @Override
    public void onPageScrolled(int pPosition, float pPositionOffset,int pPositionOffsetPixels)
    {
        // Reaching the copy page, whose index equals the item count, snaps back to 0 without
        // animation.
        if (pPosition == banner.indicatorViews.size()) 
        {
        	banner.viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void onPageSelected(int pPosition)
    {
    	banner.currentIndex = pPosition;
    	for (int i = 0; i < banner.indicatorViews.size(); i++) 
    	{
			if (i == pPosition) 
			{
				((View) (banner.indicatorViews.get(pPosition)))
						.setBackgroundResource(R.drawable.point_on);
			} 
			else
			{
				((View) (banner.indicatorViews.get(i)))
						.setBackgroundResource(R.drawable.point_leave);
			}
		}
    	// The copy page has no dot of its own, so selecting it lights the first dot.
    	if (pPosition == banner.indicatorViews.size())
        {
			((View) (banner.indicatorViews.get(0))).setBackgroundResource(R.drawable.point_on);
		}
    }

}
