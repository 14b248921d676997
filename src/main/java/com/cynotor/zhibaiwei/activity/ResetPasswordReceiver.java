/*
 * Handles two broadcasts: one with the outcome of a password reset request and one with a
 * verification code. On any outcome it re-enables the confirm button. On success it either just
 * closes the screen, or, when skipTag is not 1, also signs the user out by clearing saved
 * credentials and broadcasting a logged-out login result.
 */
package com.cynotor.zhibaiwei.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.PrefKeys;
import com.cynotor.zhibaiwei.image.ToastUtil;

class ResetPasswordReceiver extends BroadcastReceiver {
    final ResetPasswordActivity activity;







    ResetPasswordReceiver(ResetPasswordActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Case values are hash codes of the action names. Each branch still checks equals, because
        // different strings can share a hash code. A null action would throw here.
        switch(action.hashCode()) {
        case 774548714:
            if (!action.equals("ResetPassword")) {
                break;
            }

            // The button is re-enabled whatever the outcome, so a failed reset can be tried again.
            this.activity.confirmButton.setClickable(true);
            this.activity.confirmButton.setBackgroundResource(R.drawable.shape_login_button_working);
            if (intent.getBooleanExtra("action_result", false)) {
                ToastUtil.showToast(this.activity, "密码修改成功");
                // With skipTag 1 the login state is left untouched; any other value logs the user
                // out after a successful change.
                if (this.activity.skipTag != 1) {
                    // clear the saved login and tell the app the user is logged out
                    this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                    SharedPreferences.Editor editor = context.getSharedPreferences(PrefKeys.userInfo, Context.MODE_PRIVATE).edit();
                    editor.putString(PrefKeys.userName, null);
                    editor.putString(PrefKeys.password, null);
                    editor.putString(PrefKeys.userId, null);
                    editor.putString(PrefKeys.userToken, null);
                    // commit writes synchronously, so the cleared values are stored before the
                    // logged-out broadcast goes out.
                    editor.commit();
                    TApplication.instance.userId = null;
                    TApplication.instance.userToken = null;
                    Intent loginIntent = new Intent("action_login");
                    loginIntent.putExtra("action_result", false);
                    this.activity.sendBroadcast(loginIntent);
                }

                this.activity.finish();
            } else {
                ToastUtil.showToast(this.activity, "密码修改失败，请重试");
            }
            break;
        case 1583241814:
            if (action.equals("action_code") && intent.getBooleanExtra("action_result", false)) {
                // The code is stored only when action_result is true; a failed request leaves the
                // earlier verifyCode in place.
                this.activity.verifyCode = intent.getStringExtra("key_data");
                DebugLog.log("login", this.activity.verifyCode);
                break;
            }
            break;
        default:
            break;
        }

    }
}
