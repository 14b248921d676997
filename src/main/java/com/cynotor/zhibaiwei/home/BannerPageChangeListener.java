/*
 * Keeps the two page-indicator dots in step with the selected page.
 */
package com.cynotor.zhibaiwei.home;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.cynotor.zhibaiwei.R;

/*
 * 分类翻页时切换两个页码指示点
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {
    final StoreFragment owner;
    private final ImageView firstIndicator;
    private final ImageView secondIndicator;

    /**
     * Calls onPageSelected(0) straight away, so the dots are correct before any swipe.
     */
    BannerPageChangeListener(StoreFragment storeFragment, ImageView firstIndicator, ImageView secondIndicator) {
        this.owner = storeFragment;
        this.firstIndicator = firstIndicator;
        this.secondIndicator = secondIndicator;
        onPageSelected(0);
    }

    @Override
    public void onPageSelected(int position) {
        firstIndicator.setImageResource(position == 0 ? R.drawable.point_on : R.drawable.point_leave);
        secondIndicator.setImageResource(position == 0 ? R.drawable.point_leave : R.drawable.point_on);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
