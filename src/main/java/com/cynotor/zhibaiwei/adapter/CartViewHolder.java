/*
 * Keeps the views of one cart row, found once at inflation and stored as the row's tag, along with
 * the adapter that made it.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CartViewHolder {
    final CartAdapter owner;
    TextView nameText;
    ImageView icon;
    TextView salesText;
    ImageView minusView;
    TextView countText;
    TextView priceText;
    ImageView plusView;

    CartViewHolder(CartAdapter cartAdapter) {
        this.owner = cartAdapter;
    }
}
