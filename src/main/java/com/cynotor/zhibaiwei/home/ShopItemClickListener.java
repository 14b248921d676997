/*
 * Opens the store page for a tapped row of the favourite-stores list, mapping the rows below the
 * header onto owner.shopItems.
 */
package com.cynotor.zhibaiwei.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cynotor.zhibaiwei.activity.MyShopActivity;
import com.cynotor.zhibaiwei.model.ProductInfo;

/*
 * 点击收藏的店铺打开店铺页；列表有一行头部
 */
class ShopItemClickListener implements AdapterView.OnItemClickListener {
    final AttentionFragment owner;

    ShopItemClickListener(AttentionFragment attentionFragment) {
        this.owner = attentionFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header and positions past the last shop are footer rows; with 5 shops,
        // positions 1 to 5 open a shop and positions 0 and 6 are ignored.
        if (position < 1 || position > owner.shopItems.size()) {
            return;
        }
        // Subtracting one skips the header row, so position 1 opens shopItems[0].
        ProductInfo shop = (ProductInfo) owner.shopItems.get(position - 1);
        Intent intent = new Intent(owner.getActivity(), MyShopActivity.class);
        intent.putExtra("enterpriseId", shop.getEnterpriseId());
        intent.putExtra("storeId", shop.getStoreId());
        owner.startActivityForResult(intent, 0);
    }
}
