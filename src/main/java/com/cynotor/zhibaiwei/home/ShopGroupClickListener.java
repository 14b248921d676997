/*
 * Opens the store page for a tapped group of the favourites list, passing that group's enterprise
 * and store ids to MyShopActivity with request code 0.
 */
package com.cynotor.zhibaiwei.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.cynotor.zhibaiwei.activity.MyShopActivity;
import com.cynotor.zhibaiwei.model.CategoryGroup;

/*
 * 点击收藏商品的店铺分组打开店铺页
 */
class ShopGroupClickListener implements ExpandableListView.OnGroupClickListener {
    final AttentionFragment owner;

    ShopGroupClickListener(AttentionFragment attentionFragment) {
        this.owner = attentionFragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // groupPosition indexes owner.productItems directly, so every entry there must be a
        // CategoryGroup or this cast fails.
        CategoryGroup group = (CategoryGroup) owner.productItems.get(groupPosition);
        Intent intent = new Intent(owner.getActivity(), MyShopActivity.class);
        intent.putExtra("enterpriseId", group.getEnterpriseId());
        intent.putExtra("storeId", group.getStoreId());
        owner.startActivityForResult(intent, 0);
        // Returning true marks the click as handled, so the list does not expand or collapse the
        // group.
        return true;
    }
}
