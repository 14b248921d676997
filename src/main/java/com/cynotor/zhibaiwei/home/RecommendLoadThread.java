/*
 * Asks for the recommended products of the third home-page section on a background thread, using
 * the "default" sort, page 1 and 9 items.
 */
package com.cynotor.zhibaiwei.home;

import com.cynotor.zhibaiwei.api.HomeRequestManager;
import com.cynotor.zhibaiwei.model.ContactInfo;

/*
 * 加载推荐商品（第三个栏目，9 件）
 */
class RecommendLoadThread extends Thread {
    final StoreFragment owner;

    RecommendLoadThread(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    @Override
    public void run() {
        // Needs at least three titles; with fewer it returns without a request.
        if (owner.titleList == null || owner.titleList.size() <= 2) {
            return;
        }
        ContactInfo title = (ContactInfo) owner.titleList.get(2);
        // The sort here is the fixed "default", unlike the fragment fields used by the other
        // section loaders.
        HomeRequestManager.getInstance().loadRecommendProducts(title.getTitleId(), title.getTitleName(), title.getTitleStyle(), title.getTitleTag(), "default", 1, 9, null);
    }
}
