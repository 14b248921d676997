/*
 * Opens SearchResultActivity for a tapped product suggestion. It passes the activity's store,
 * enterprise and shop name, with the tapped item's name as the search key.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cynotor.zhibaiwei.model.Badge;

class SearchGoodResultClickListener implements AdapterView.OnItemClickListener {
    final SearchGoodActivity activity;








    SearchGoodResultClickListener(SearchGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, SearchResultActivity.class);
        intent.putExtra("storeId", this.activity.storeId);
        intent.putExtra("enterpriseId", this.activity.enterpriseId);
        // position indexes productList directly, with no offset, and each element must be a Badge.
        intent.putExtra("key", ((Badge)this.activity.productList.get(position)).getName());
        intent.putExtra("shopName", this.activity.shopName);
        this.activity.startActivity(intent);
    }
}
