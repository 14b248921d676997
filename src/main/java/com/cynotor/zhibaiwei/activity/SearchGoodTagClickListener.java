/*
 * Writes the tag text fixed at construction into searchInput when its view is tapped. Any text
 * watchers on that input then run as they do for typed text.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;

class SearchGoodTagClickListener implements View.OnClickListener {
    final SearchGoodActivity activity;







    private final String text;

    SearchGoodTagClickListener(SearchGoodActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchInput.setText(this.text);
    }
}
