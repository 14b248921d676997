/*
 * Sends every home-page data broadcast to the matching StoreFragment handler, and ends the
 * pull-to-refresh animation whenever any of them arrives. A location broadcast reuses the
 * address-picker result path and then reloads the section titles. A successful token broadcast
 * starts the one-time first load. The static awaitToken lets request threads hold off until
 * StringHolder.token has a value.
 */
package com.cynotor.zhibaiwei.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.image.StringHolder;

/*
 * 首页各项数据的广播，收到后结束下拉刷新
 */
class ActionBroadcastReceiver extends BroadcastReceiver {
    final StoreFragment owner;
    /**
     * Set on the first firstLoad call and never cleared, so the first load runs at most once for
     * each receiver instance.
     */
    private boolean loading;

    ActionBroadcastReceiver(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // This runs before the switch, so an unrelated action still ends the refresh indicator.
        owner.refreshScrollView.onRefreshComplete();
        switch (intent.getAction()) {
            case "action_title":
                owner.onTitlesResult(context, intent);
                break;
            case "action_title_concrete_data":
                owner.onDataResult(context, intent);
                break;
            case "action_title_recommend_product":
                // a section's own list in front answers under the same action
                if (owner.isResumed()) {
                    owner.onProductSortResult(context, intent);
                }
                break;
            case "action_adver":
                owner.onAdvResult(context, intent);
                break;
            case "action_classify_ltitle":
                owner.onCategoriesResult(context, intent);
                break;
            case "action_location":
                // 与选择地址返回时一样：显示新地点并重新加载
                owner.onActivityResult(177, Activity.RESULT_OK, null);
                owner.loadTitles();
                break;
            case "action_get_token":
                // A failed token broadcast does nothing, and the home page stays empty until
                // another trigger.
                if (intent.getBooleanExtra("action_result", false)) {
                    firstLoad();
                }
                break;
        }
    }

    /*
     * 请求线程先等到取得令牌，最多 10 秒
     */
    static void awaitToken() {
        // Polls every 100 ms for up to 100 rounds; once that time runs out, or if the thread is
        // interrupted, it returns without a token and the caller sends its request anyway.
        for (int i = 0; i < 100 && TextUtils.isEmpty(StringHolder.token); i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /*
     * 首次加载首页，只做一次；请求线程会等到取得令牌
     */
    void firstLoad() {
        // Pull-to-refresh does not go through this method, so it does not depend on the flag.
        if (!loading) {
            loading = true;
            owner.loadAdvs();
            owner.loadLocationTitle();
            owner.loadTitles();
        }
    }
}
