/*
 * Reacts to three broadcasts for SetActivity: a version check, a logout result and a finished
 * update download. A version check calls exportApk when the reported version is newer or missing;
 * otherwise it says the app is current. A successful logout wipes saved and in-memory credentials,
 * announces a logged-out state and closes the screen. A finished download opens the package
 * installer on the returned file.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.PrefKeys;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.io.File;

class SetReceiver extends BroadcastReceiver {
    final SetActivity activity;
    SetReceiver(SetActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // actionType 0, 1 or 2 is set from the action name by hash code and equals. Unknown
        // actions stay at -1 and are ignored.
        byte actionType = -1;
        switch(action.hashCode()) {
        case -1144342577:
            if (action.equals("updateVersion")) {
                actionType = 2;
            }
            break;
        case -497734571:
            if (action.equals("logoutuser")) {
                actionType = 1;
            }
            break;
        case 571816857:
            if (action.equals("detectionedition")) {
                actionType = 0;
            }
        }

        switch(actionType) {
        case 0:
            if (intent.getBooleanExtra("action_result", false)) {
                // Both values are stored on the activity even when no update follows.
                this.activity.newVersion = intent.getStringExtra("appVersion");
                this.activity.apkFileName = intent.getStringExtra("key_data");
                if (!TextUtils.isEmpty(this.activity.newVersion)) {
                    // Versions are compared as integers, so "12" is newer than "9" where a string
                    // compare would say otherwise. A non-numeric value on either side throws
                    // NumberFormatException.
                    if (Integer.parseInt(this.activity.newVersion) > Integer.parseInt(TApplication.instance.appVersion)) {
                        this.activity.exportApk();
                    } else {
                        ToastUtil.showToast(context, "已经是最新版本！");
                    }
                } else {
                    // An empty or missing version also leads to exportApk.
                    this.activity.exportApk();
                }
            }
            break;
        case 1:
            // The logout button is re-enabled before the result is checked, so a failure can be
            // tried again.
            this.activity.logoutButton.setEnabled(true);
            this.activity.logoutButton.setBackgroundResource(R.drawable.shape_login_button_working);
            if (intent.getBooleanExtra("action_result", false)) {
                // Unlike ResetPasswordReceiver, this also clears token and phone in TApplication.
                SharedPreferences.Editor editor = this.activity.getSharedPreferences(PrefKeys.userInfo, Context.MODE_PRIVATE).edit();
                editor.putString(PrefKeys.userName, null);
                editor.putString(PrefKeys.password, null);
                editor.putString(PrefKeys.userId, null);
                editor.putString(PrefKeys.userToken, null);
                TApplication.instance.userId = null;
                TApplication.instance.token = null;
                TApplication.instance.userToken = null;
                TApplication.instance.userId = null;
                TApplication.instance.phone = null;
                // commit runs after the in-memory fields are cleared and before the logged-out
                // broadcast is sent.
                editor.commit();
                Intent loginIntent = new Intent("action_login");
                loginIntent.putExtra("action_result", false);
                this.activity.sendBroadcast(loginIntent);
                this.activity.finish();
            } else {
                ToastUtil.showToast(context, "退出登录失败，请重试！");
            }
            break;
        case 2:
            if (intent.getBooleanExtra("action_result", false)) {
                String apkPath = intent.getStringExtra("key_data");
                Intent installIntent = new Intent(Intent.ACTION_VIEW);
                // The downloaded file is handed to the installer as a file URI built from the
                // key_data path.
                installIntent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
                this.activity.startActivity(installIntent);
            } else {
                ToastUtil.showToast(context, "下载失败！");
            }
        }

    }
}
