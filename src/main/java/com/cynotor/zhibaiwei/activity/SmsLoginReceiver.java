package com.cynotor.zhibaiwei.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.PrefKeys;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.UserEntity;

/**
 * Handles two broadcasts for the SMS login screen: the result of asking for a verification code,
 * and the result of the login itself. A code broadcast ("action_code") only stores the code or
 * shows a toast. Any other action is treated as a login result: it makes the login button usable
 * again, and on success it saves the user in preferences and in the application object and then
 * closes the activity.
 */
class SmsLoginReceiver extends BroadcastReceiver {
    final SmsLoginActivity activity;

    SmsLoginReceiver(SmsLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The flag defaults to false, so a broadcast without "action_result" counts as a failure.
        boolean actionResult = intent.getBooleanExtra("action_result", false);
        if ("action_code".equals(intent.getAction())) {
            if (actionResult) {
                activity.verifyCode = intent.getStringExtra("key_data");
            } else {
                ToastUtil.showToast(activity, "获取验证码失败");
            }
            // Returns early so a code broadcast never touches the login button or the saved login.
            return;
        }
        // These steps run on both success and failure, so a failed login leaves a button the user
        // can tap again.
        activity.loginButton.setClickable(true);
        activity.loginButton.setBackgroundResource(R.drawable.login_btn);
        if (actionResult) {
            // 与密码登录一样保存登录状态
            UserEntity user = (UserEntity) intent.getSerializableExtra("key_data");
            SharedPreferences.Editor editor = activity.getSharedPreferences(PrefKeys.userInfo, Activity.MODE_PRIVATE).edit();
            editor.putString(PrefKeys.userName, user.getUsername());
            editor.putString(PrefKeys.userId, user.getUserId());
            editor.putString(PrefKeys.userToken, user.getUserToken());
            // commit writes synchronously, so the preferences are on disk before the activity
            // finishes.
            editor.commit();
            TApplication.getInstance().setUserId(user.getUserId());
            TApplication.getInstance().setUserToken(user.getUserToken());
            // Result code 289 tells the caller that the login succeeded.
            activity.setResult(289);
            activity.finish();
        } else {
            // The server's "response" text is shown when present; otherwise a default message is
            // used.
            String response = intent.getStringExtra("response");
            ToastUtil.showToast(activity, response != null ? response : "登录失败，请重新登录");
        }
    }
}
