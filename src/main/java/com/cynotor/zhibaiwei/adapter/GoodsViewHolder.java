/*
 * Keeps the views of one goods row, looked up once at inflation and stored as the row's tag, with
 * the owning adapter.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
    final GoodsAdapter owner;
    TextView nameText;
    ImageView icon;
    TextView salesText;
    ImageView minusView;
    TextView countText;
    TextView priceText;
    ImageView plusView;

    GoodsViewHolder(GoodsAdapter goodsAdapter) {
        this.owner = goodsAdapter;
    }
}
