/*
 * Requests one page of products, 20 per page, for the activity's selected classification on a
 * background thread, using the activity's enterprise, store, selected id and page number.
 */
package com.cynotor.zhibaiwei.activity;

import com.cynotor.zhibaiwei.api.ClassItemListApi;

/**
 * 拉取所选分类的商品线程
 */
class ProductPageLoadThread extends Thread {
    final ClassificationOfGoodsActivity activity;

    ProductPageLoadThread(ClassificationOfGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ClassItemListApi.getClassItemList(activity.enterpriseId, activity.storeId, activity.selectedProductId, activity.pageNumber, 20);
    }
}
