/*
 * Receives the fragment's three broadcast actions and updates its views: an upload result, a
 * user-center load result and a login change.
 */
package com.cynotor.zhibaiwei.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cynotor.zhibaiwei.model.Notice;

class UserCenterReceiver extends BroadcastReceiver
{
    final UserCenterFragment fragment;

    UserCenterReceiver(UserCenterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        switch (intent.getAction()) {
            case "uploadingpic":
                boolean uploadResult = intent.getBooleanExtra("action_result", false);
                if (uploadResult) {
                    // On success the locally held avatarBitmap is shown, rather than downloading
                    // the new picture.
                    fragment.avatarView.setImageBitmap(fragment.avatarBitmap);
                }
                break;
            case "getusercenter":
                boolean centerResult = intent.getBooleanExtra("action_result", false);
                if (centerResult) {
                    // The payload is read from the key_data extra as a serialized Notice.
                    Notice notice = (Notice) intent.getSerializableExtra("key_data");
                    fragment.userInfo = notice;
                    fragment.fillUserInfo();
                }
                // Runs even on failure; if userInfo is still null while a user id is set,
                // refreshLoginState starts another load.
                fragment.refreshLoginState();
                break;
            case "action_login":
                fragment.refreshLoginState();
                break;
        }
    }
}
