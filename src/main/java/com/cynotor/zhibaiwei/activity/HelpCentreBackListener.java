/*
 * Closes the help centre screen when the back control is tapped, returning to whatever started it.
 */
package com.cynotor.zhibaiwei.activity;

import android.view.View;

/**
 * <ul>
 * <li>'HelpCentreBackListener.java'</li>
 * <li>返回监听器</li>
 * </ul>
 */
class HelpCentreBackListener implements View.OnClickListener {
    final HelpCentreActivity activity;

    HelpCentreBackListener(HelpCentreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
