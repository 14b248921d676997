/*
 * Handles the login result broadcast for LoginActivity. On success it saves the returned account
 * in private SharedPreferences and in the TApplication singleton, then closes the screen with
 * result 199. Otherwise it shows a toast.
 */
package com.cynotor.zhibaiwei.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.R;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.PrefKeys;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.model.UserEntity;

class LoginResultReceiver extends BroadcastReceiver {

    final LoginActivity activity;

    LoginResultReceiver(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The button is re-enabled on every result, success or failure, so another attempt is
        // possible.
        activity.loginButton.setEnabled(true);
        activity.loginButton.setBackgroundResource(R.drawable.login_btn);
        if (intent.getBooleanExtra("action_result", false)) {
            String response = intent.getStringExtra("response");
            // Success needs action_result true and a response that is empty or the literal text
            // "null"; any other response text is shown as the error message.
            if (TextUtils.isEmpty(response) || response.equals("null")) {
                activity.loginButton.setText("正在登录，请稍候！");
                DebugLog.log("login", response);
                activity.accountInfo = (UserEntity) intent.getSerializableExtra("key_data");
                // commit writes synchronously, so the account values are stored before finish
                // runs.
                SharedPreferences preferences = activity.getSharedPreferences(PrefKeys.userInfo, Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putString(PrefKeys.userName, activity.accountInfo.getUsername());
                editor.putString(PrefKeys.password, activity.accountInfo.getPassword());
                editor.putString(PrefKeys.userId, activity.accountInfo.getUserId());
                editor.putString(PrefKeys.userToken, activity.accountInfo.getUserToken());
                editor.commit();
                // In-memory copies of the id and token are set as well as the stored ones.
                TApplication.getInstance().setUserId(activity.accountInfo.getUserId());
                TApplication.getInstance().setUserToken(activity.accountInfo.getUserToken());
                // Result 199 is set before finish so the caller receives it; autoBindAccount runs
                // while the activity is still open.
                activity.setResult(199);
                activity.autoBindAccount();
                activity.finish();
            } else {
                ToastUtil.showToast(activity,response);
            }
        } else {
            // Reached when action_result is false or missing.
            ToastUtil.showToast(activity,"登录失败，请重新登录");
        }
    }
}
