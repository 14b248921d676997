/*
 * Opens ProductDetailsActivity for the tapped product, passing its enterprise, store and product
 * ids.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cynotor.zhibaiwei.model.ProductDetail;

class SearchResultItemClickListener implements AdapterView.OnItemClickListener {
    final SearchResultActivity activity;








    SearchResultItemClickListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this.activity, ProductDetailsActivity.class);
        // Adapter positions are one ahead of cartItems, so position 1 reads index 0. Each element
        // is looked up three times and must be a ProductDetail.
        intent.putExtra("enterpriseId", ((ProductDetail)this.activity.cartItems.get(position - 1)).getEnterpriseId());
        intent.putExtra("storeId", ((ProductDetail)this.activity.cartItems.get(position - 1)).getStoreId());
        intent.putExtra("productId", ((ProductDetail)this.activity.cartItems.get(position - 1)).getProductId());
        this.activity.startActivity(intent);
    }
}
