/*
 * Handles MainActivity's broadcasts. A token result schedules the next token refresh, and a shop
 * page result updates the shop list and whether more pages can be loaded. Any exception is
 * swallowed and triggers a crash report upload.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.model.ProductInfo;
import com.crash.report.agent.CrashReporter;

import java.util.ArrayList;

class MainReceiver extends BroadcastReceiver {

    final MainActivity activity;

    MainReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            switch (intent.getAction()) {
                case "action_get_token":
                    if (intent.getBooleanExtra("action_result", false)) {
                        // The token is kept in the shared StringHolder, which MainDataLoadThread
                        // and MyShopLoadThread check before requesting.
                        StringHolder.token = intent.getStringExtra("key_data");
                        // Message 2 reopens the loop in MainTokenRefreshThread, so the next token
                        // is requested 599000 ms (599 seconds) later.
                        activity.handler.sendEmptyMessageDelayed(2, 599000);
                    } else {
                        // After a failed token request the retry follows after only 10 ms.
                        activity.handler.sendEmptyMessageDelayed(2,10);
                    }
                    break;
                case "action_all_store_data":
                    // The no-result panel is hidden even when the request failed.
                    activity.noResultPanel.setVisibility(View.GONE);
                    if (intent.getBooleanExtra("action_result", false)) {
                        Bundle bundle = intent.getBundleExtra("key_data");
                        ArrayList<ProductInfo> products = (ArrayList<ProductInfo>) bundle.getSerializable("list");
                        // An empty or missing page ends paging and returns without redrawing the
                        // list.
                        if (products == null || products.size() <= 0) {
                            activity.needsReload = false;
                            return;
                        } else {
                            // Exactly 10 items means a full page, so another may follow; e.g. 23
                            // shops arrive as pages of 10, 10 and 3, and the third page sets
                            // needsReload false.
                            if (products.size() == 10) {
                                activity.needsReload = true;
                            } else {
                                activity.needsReload = false;
                            }
                            // Page 1 replaces the list; later pages append to it.
                            if (activity.currentPage == 1) {
                                activity.shopList = products;
                                DebugLog.log("advertNearbyShop", "sy" + activity.shopList.size());
                            } else {
                                activity.shopList.addAll(products);
                            }
                            activity.showShopList();
                        }
                    }
            }
        } catch (Exception e) {
            CrashReporter.uploadFiles(true);
        }
    }
}
