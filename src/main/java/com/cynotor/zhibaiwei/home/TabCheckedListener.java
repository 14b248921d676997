/*
 * Switches AttentionFragment between its shop list and its product list when a tab is checked,
 * showing one list and hiding the other.
 */
package com.cynotor.zhibaiwei.home;

import android.view.View;
import android.widget.RadioGroup;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener
{
    final AttentionFragment fragment;

    TabCheckedListener(AttentionFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // The checked id is read back from fragment.tabGroup rather than taken from the checkedId
        // argument.
        int id = fragment.tabGroup.getCheckedRadioButtonId();
        switch (id) {
            case R.id.tab_attention_shop:
                fragment.shopList.setVisibility(View.VISIBLE);
                fragment.productList.setVisibility(View.GONE);
                // Each list loads lazily: it loads only while its items are still null or empty
                // and a user id is set, so an already filled list is simply shown again.
                if ((fragment.shopItems == null || fragment.shopItems.size() == 0) && TApplication.instance.userId != null) {
                    fragment.loadShops();
                }
                break;
            case R.id.tab_collect_product:
                fragment.shopList.setVisibility(View.GONE);
                fragment.productList.setVisibility(View.VISIBLE);
                if ((fragment.productItems == null || fragment.productItems.size() == 0) && TApplication.instance.userId != null) {
                    fragment.loadProducts();
                }
                break;
        }
    }
}
