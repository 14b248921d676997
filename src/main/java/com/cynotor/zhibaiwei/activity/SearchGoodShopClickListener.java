/*
 * Opens MyShopActivity for the tapped store, sending its enterprise and store ids read from
 * storeList.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cynotor.zhibaiwei.model.Record;

class SearchGoodShopClickListener implements AdapterView.OnItemClickListener {
    final SearchGoodActivity activity;








    SearchGoodShopClickListener(SearchGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, MyShopActivity.class);
        // Adapter positions are one ahead of storeList: position 1 reads index 0. The same element
        // is read again for the store id.
        intent.putExtra("enterpriseId", ((Record)this.activity.storeList.get(position - 1)).getEnterpriseId());
        intent.putExtra("storeId", ((Record)this.activity.storeList.get(position - 1)).getStoreId());
        this.activity.startActivity(intent);
    }
}
