/*
 * Closes the activity's cartDialog when tapped. cartDialog is read without a null check, so it
 * must exist by then.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;

class SearchResultDismissListener implements View.OnClickListener {
    final SearchResultActivity activity;




    SearchResultDismissListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.cartDialog.dismiss();
    }
}
