/*
 * Holds the name, price and image views of one product child row, with the adapter that created
 * it.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductChildHolder {
    final ProductExpandableAdapter owner;
    TextView priceText;
    TextView nameText;
    ImageView iconView;

    ProductChildHolder(ProductExpandableAdapter productExpandableAdapter) {
        this.owner = productExpandableAdapter;
    }
}
