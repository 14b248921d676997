/*
 * Cancels by dismissing the dialog passed in at construction. Unlike the confirm listener, it
 * leaves login state alone.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.AlertDialog;
import android.view.View;

class SetCloseClickListener implements View.OnClickListener {
    final SetActivity activity;
    private final AlertDialog dialog;
    SetCloseClickListener(SetActivity activity, AlertDialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
