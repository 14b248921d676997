/*
 * Click handler that dismisses the dialog it was created with; NetworkUtils attaches it to the
 * no-network dialog's cancel button.
 */
package com.cynotor.zhibaiwei.image;

import android.app.AlertDialog;
import android.view.View;

class DismissListener implements View.OnClickListener {
    private final AlertDialog dialog;

    DismissListener(AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
