/*
 * Asks for the details of the second home-page section on a background thread, using the
 * fragment's product sort order, page 1 and size 6.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.api.HomeRequestManager;
import com.cynotor.zhibaiwei.model.ContactInfo;

/*
 * 加载推荐店铺（第二个栏目，6 家）
 */
class CategoryProductsLoadThread extends Thread {
    final StoreFragment owner;

    CategoryProductsLoadThread(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    @Override
    public void run() {
        // Needs at least two titles; with zero or one it returns without a request.
        if (owner.titleList == null || owner.titleList.size() <= 1) {
            return;
        }
        ContactInfo title = (ContactInfo) owner.titleList.get(1);
        // The trailing 1 and null are passed unchanged; BannerLoadThread passes 0 in that
        // position.
        HomeRequestManager.getInstance().loadIndexDetail(title.getTitleId(), title.getTitleName(), title.getTitleStyle(), title.getTitleTag(), owner.productSortOrder, 1, 6, 1, null);
    }
}
