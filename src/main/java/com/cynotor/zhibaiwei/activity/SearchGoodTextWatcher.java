/*
 * Drives SearchGoodActivity from the search box. Each real change to the text becomes the new
 * keyword and resets paging to page 1. Non-empty text shows the clear control and then, with
 * skipTag 1, searches stores by category; otherwise it records history and searches products.
 * Empty text hides the clear control and empties the matching adapter, and in product mode it also
 * restores history and hot tags.
 */
package com.cynotor.zhibaiwei.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;

class SearchGoodTextWatcher implements TextWatcher {
    final SearchGoodActivity activity;

    SearchGoodTextWatcher(SearchGoodActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String text = editable.toString();
        // Returns early when the text equals the current keyword, so setting the same text again
        // starts no second search.
        if (!text.equals(this.activity.keyword)) {
            this.activity.keyword = text;
            // Reset before any search call so the request asks for page 1.
            this.activity.pageIndex = 1;
            if (!TextUtils.isEmpty(this.activity.keyword)) {
                this.activity.clearLayout.setVisibility(View.VISIBLE);
                if (this.activity.skipTag == 1) {
                    this.activity.searchStoresByCategory();
                } else {
                    this.activity.addHistory();
                    this.activity.searchProducts();
                }
            } else {
                this.activity.clearLayout.setVisibility(View.GONE);
                if (this.activity.skipTag == 1) {
                    if (this.activity.storeAdapter != null) {
                        // Nothing is cleared when no adapter has been created; otherwise an empty
                        // list removes the shown rows.
                        this.activity.storeAdapter.setItems(new ArrayList());
                    }
                } else {
                    this.activity.updateHistoryVisibility();
                    this.activity.refreshHotTags();
                    if (this.activity.productAdapter != null) {
                        this.activity.productAdapter.setItems(new ArrayList());
                    }
                }
            }
        }

    }

    @Override
    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int count) {
    }
}
