/*
 * Holds the title view of one product group header, with its adapter.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.TextView;

class ProductGroupHolder {
    final ProductExpandableAdapter owner;
    TextView titleText;

    ProductGroupHolder(ProductExpandableAdapter productExpandableAdapter) {
        this.owner = productExpandableAdapter;
    }
}
