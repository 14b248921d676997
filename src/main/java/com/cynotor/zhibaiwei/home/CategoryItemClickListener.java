/*
 * Opens SearchGoodActivity for the clicked category, passing skip_tag 1 and the category id as an
 * int.
 */
package com.cynotor.zhibaiwei.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.cynotor.zhibaiwei.activity.SearchGoodActivity;
import com.cynotor.zhibaiwei.model.BannerItem;

import java.util.ArrayList;

/*
 * 点击首页分类，按分类搜索店铺
 */
class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final StoreFragment owner;
    private final ArrayList categories;

    /**
     * categories must be the same list, in the same order, that the grid shows, because position
     * indexes it directly.
     */
    CategoryItemClickListener(StoreFragment storeFragment, ArrayList categories) {
        this.owner = storeFragment;
        this.categories = categories;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 分类 id 存在 imageUrl 中
        BannerItem category = (BannerItem) categories.get(position);
        Intent intent = new Intent(owner.getActivity(), SearchGoodActivity.class);
        intent.putExtra("skip_tag", 1);
        // Integer.parseInt throws NumberFormatException when the stored category id is not a plain
        // integer.
        intent.putExtra("categoryId", Integer.parseInt(category.getCategoryId()));
        owner.startActivity(intent);
    }
}
