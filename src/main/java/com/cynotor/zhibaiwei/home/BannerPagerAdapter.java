/*
 * Serves the fragment's pre-built pagerViews to a ViewPager, using each View itself as the page
 * key object.
 */
package com.cynotor.zhibaiwei.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/*
 * 首页分类的两页网格
 */
class BannerPagerAdapter extends PagerAdapter {
    final StoreFragment owner;

    BannerPagerAdapter(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    @Override
    public int getCount() {
        // The count is read live from the list, so changes to pagerViews need notifyDataSetChanged
        // on this adapter.
        return owner.pagerViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the same View it added.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Adding a view that is still attached to another parent throws, so each page must be
        // removed in destroyItem first.
        View page = (View) owner.pagerViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
