/*
 * Leaves the launch screen on tap: it opens MainActivity and then finishes FirstActivity, so
 * pressing back from the main screen does not return here.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.Intent;
import android.view.View;

/**
 * <ul>
 * <li>'FirstEnterClickListener.java'</li>
 * <li>启动页面进入监听器</li>
 * </ul>
 */
class FirstEnterClickListener implements View.OnClickListener {
    final FirstActivity activity;

    FirstEnterClickListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intentToMain = new Intent(activity, MainActivity.class);
        activity.startActivity(intentToMain);
        activity.finish();
    }
}
