/*
 * Requests the store's goods categories for the activity's enterpriseId and storeId on a worker
 * thread; the reply is not read here.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.ItemClassRequester;

/**
 * 拉取店铺商品分类线程
 */
class GoodsLoadThread extends Thread {
    final ClassificationOfGoodsActivity activity;

    GoodsLoadThread(ClassificationOfGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ItemClassRequester.requestItemClasses(activity.enterpriseId, activity.storeId);
    }
}
