/*
 * Closes MessageActivty when its back view is clicked.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;

class MessageBackClickListener implements View.OnClickListener {
    final MessageActivty activity;

    MessageBackClickListener(MessageActivty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
