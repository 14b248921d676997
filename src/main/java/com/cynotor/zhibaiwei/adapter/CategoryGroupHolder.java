/*
 * Holds the title and expand-arrow views of one category group header, with its adapter.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryGroupHolder {
    final CategoryAdapter owner;
    ImageView arrowIcon;
    TextView titleText;

    CategoryGroupHolder(CategoryAdapter categoryAdapter) {
        this.owner = categoryAdapter;
    }
}
