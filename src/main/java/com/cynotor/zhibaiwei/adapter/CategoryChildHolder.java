/*
 * Holds the name and cart-count badge views of one category child row.
 */
package com.cynotor.zhibaiwei.adapter;

import android.widget.TextView;

class CategoryChildHolder {
    final CategoryAdapter owner;
    TextView countBadge;
    TextView nameText;

    CategoryChildHolder(CategoryAdapter categoryAdapter) {
        this.owner = categoryAdapter;
    }
}
