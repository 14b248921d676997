/*
 * Puts the text bound at construction into searchInput, with one listener per hint view. Any text
 * watchers on that input then see the change as if it had been typed.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;

class SearchGoodHintClickListener implements View.OnClickListener {
    final SearchGoodActivity activity;




    private final String text;

    SearchGoodHintClickListener(SearchGoodActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        this.activity.searchInput.setText(this.text);
    }
}
