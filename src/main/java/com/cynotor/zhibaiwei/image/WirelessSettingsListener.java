/*
 * Click handler that opens the system wireless settings screen and then cancels the dialog it was
 * built with.
 */
package com.cynotor.zhibaiwei.image;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class WirelessSettingsListener implements View.OnClickListener {
    private final Activity activity;
    private final AlertDialog dialog;

    WirelessSettingsListener(Activity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	Intent i = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        activity.startActivity(i);
        // Unlike dismiss, cancel also fires any cancel listener set on the dialog.
        dialog.cancel();
    }
}
