/*
 * Closes MembershipCardActivity when the back view is clicked.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;

class MembershipCardBackClickListener implements View.OnClickListener {

    final MembershipCardActivity activity;

    MembershipCardBackClickListener(MembershipCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
