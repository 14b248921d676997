package com.cynotor.zhibaiwei.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/*
 * 首页各项数据的广播，收到后结束下拉刷新
 */
class ActionBroadcastReceiver extends BroadcastReceiver {
    final StoreFragment owner;
    private boolean loading;

    ActionBroadcastReceiver(StoreFragment storeFragment) {
        this.owner = storeFragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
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
                if (intent.getBooleanExtra("action_result", false)) {
                    firstLoad();
                }
                break;
        }
    }

    /*
     * 首次加载首页，只做一次；请求线程会等到取得令牌
     */
    void firstLoad() {
        if (!loading) {
            loading = true;
            owner.loadAdvs();
            owner.loadLocationTitle();
            owner.loadTitles();
        }
    }
}
