/*
 * Runs the shop's keyword product search off the main thread, taking the enterprise, store, page
 * number and current search-box text from the activity, with pages of 20.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.StoreSearchApi;

/**
 * 按关键字搜索本店商品线程
 */
class ProductListLoadThread extends Thread {
    final ClassificationOfGoodsActivity activity;

    ProductListLoadThread(ClassificationOfGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The two null arguments are left unset, so only the typed text narrows the results.
        StoreSearchApi.searchGoods(activity.enterpriseId, activity.storeId, null, activity.searchEdit.getText().toString(), null, activity.pageNumber, 20);
    }
}
