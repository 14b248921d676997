/*
 * Opens MyShopActivity for the tapped shop, passing its enterprise and store ids.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class MainShopItemClickListener implements AdapterView.OnItemClickListener {

    final MainActivity activity;

    MainShopItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent intent = new Intent(activity, MyShopActivity.class);
        // List positions are one ahead of shopList indexes, so position 1 maps to shopList.get(0).
        intent.putExtra("enterpriseId", activity.shopList.get(i - 1).getEnterpriseId());
        intent.putExtra("storeId", activity.shopList.get(i - 1).getStoreId());
        activity.startActivity(intent);
    }
}
