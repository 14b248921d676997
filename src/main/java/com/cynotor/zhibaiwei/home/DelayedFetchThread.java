package com.cynotor.zhibaiwei.home;

import android.text.TextUtils;

import com.cynotor.zhibaiwei.api.FavoriteStoreApi;
import com.cynotor.zhibaiwei.image.StringHolder;

/*
 * 加载收藏的店铺，尚未取得令牌时稍等再请求
 */
class DelayedFetchThread extends Thread {
    final AttentionFragment owner;

    DelayedFetchThread(AttentionFragment attentionFragment) {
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
        FavoriteStoreApi.getFavoriteStoreList(owner.shopPage, 15);
    }
}
