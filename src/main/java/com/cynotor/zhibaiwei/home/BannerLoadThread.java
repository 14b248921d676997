/*
 * Asks for the details of the first home-page section on a background thread, using the fragment's
 * shop sort order, page 1 and size 4.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.api.HomeRequestManager;
import com.cynotor.zhibaiwei.model.ContactInfo;

/*
 * 加载附近店铺（第一个栏目，4 家）
 */
class BannerLoadThread extends Thread {
    final StoreFragment owner;

    BannerLoadThread(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    @Override
    public void run() {
        // Returns without a request when no titles have loaded yet.
        if (owner.titleList == null || owner.titleList.size() <= 0) {
            return;
        }
        ContactInfo title = (ContactInfo) owner.titleList.get(0);
        // The trailing 0 and null are passed unchanged; CategoryProductsLoadThread passes 1 in the
        // same position.
        HomeRequestManager.getInstance().loadIndexDetail(title.getTitleId(), title.getTitleName(), title.getTitleStyle(), title.getTitleTag(), owner.shopSortOrder, 1, 4, 0, null);
    }
}
