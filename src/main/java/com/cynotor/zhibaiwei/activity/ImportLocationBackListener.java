/*
 * Closes the location picker without setting a result when back is tapped, so the caller receives
 * the default cancelled result.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;

/**
 * <ul>
 * <li>'ImportLocationBackListener.java'</li>
 * </ul>
 */
class ImportLocationBackListener implements View.OnClickListener {
    final ImportLocationActivity activity;

    ImportLocationBackListener(ImportLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
