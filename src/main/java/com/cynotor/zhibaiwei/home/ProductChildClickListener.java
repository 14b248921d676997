/*
 * Opens the product page for a tapped favourite: the group gives the enterprise and store, and the
 * child gives the product.
 */
package com.cynotor.zhibaiwei.home;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.cynotor.zhibaiwei.activity.ProductDetailsActivity;
import com.cynotor.zhibaiwei.model.CategoryGroup;
import com.cynotor.zhibaiwei.model.ProductDetail;

/*
 * 点击收藏的商品打开商品页
 */
class ProductChildClickListener implements ExpandableListView.OnChildClickListener {
    final AttentionFragment owner;

    ProductChildClickListener(AttentionFragment attentionFragment) {
        this.owner = attentionFragment;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        CategoryGroup group = (CategoryGroup) owner.productItems.get(groupPosition);
        Intent intent = new Intent(owner.getActivity(), ProductDetailsActivity.class);
        intent.putExtra("enterpriseId", group.getEnterpriseId());
        intent.putExtra("storeId", group.getStoreId());
        intent.putExtra("productId", ((ProductDetail) group.getItems().get(childPosition)).getProductId());
        // Request code 0 lets the fragment notice the return from the product page.
        owner.startActivityForResult(intent, 0);
        // Returning true marks the click as consumed.
        return true;
    }
}
