package com.cynotor.zhibaiwei.home;

import android.text.TextUtils;

import com.cynotor.zhibaiwei.api.HomeRequestManager;
import com.cynotor.zhibaiwei.image.StringHolder;

/*
 * 加载首页广告
 */
class ShopInfoLoadThread extends Thread {
    final StoreFragment owner;

    ShopInfoLoadThread(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    @Override
    public void run() {
        // 等待取得令牌，最多 10 秒
        for (int i = 0; i < 100 && TextUtils.isEmpty(StringHolder.value); i++) {
            try {
                sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
        HomeRequestManager.getInstance().loadAdvert(owner.advVersion);
    }
}
