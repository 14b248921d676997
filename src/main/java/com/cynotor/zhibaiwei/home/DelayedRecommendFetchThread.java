package com.cynotor.zhibaiwei.home;

import android.text.TextUtils;

import com.cynotor.zhibaiwei.api.CollectProductApi;
import com.cynotor.zhibaiwei.image.StringHolder;

/*
 * 加载收藏的商品，尚未取得令牌时稍等再请求
 */
class DelayedRecommendFetchThread extends Thread {
    final AttentionFragment owner;

    DelayedRecommendFetchThread(AttentionFragment attentionFragment) {
        this.owner = attentionFragment;
    }

    @Override
    public void run() {
        try {
            if (TextUtils.isEmpty(StringHolder.value)) {
                sleep(1000);
            }
        } catch (InterruptedException e) {
            return;
        }
        CollectProductApi.requestCollectList(owner.productPage, 15);
    }
}
