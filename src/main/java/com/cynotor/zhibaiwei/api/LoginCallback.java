/*
 * Handles the reply to a username and password login and reports it through an "action_login"
 * broadcast. onSuccess parses userId, userToken and response from the JSON text and packs them,
 * with the username and password kept from the request, into a UserEntity sent as key_data.
 * Transport errors and unparsable or incomplete replies report false.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.model.UserEntity;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class LoginCallback extends RequestCallBack {
    final LoginApi loginApi;
    /**
     * Copied into the UserEntity, so the broadcast carries the password to its receivers.
     */
    private final String password;
    private final String username;

    LoginCallback(LoginApi loginApi, String password, String username) {
        super();
        this.loginApi = loginApi;
        this.password = password;
        this.username = username;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Intent intent = new Intent("action_login");
        intent.putExtra("action_result", false);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        String response = (String) responseInfo.result;
        try {
            // 登录成功
            DebugLog.log("login", response);

            JSONObject result = new JSONObject(response);
            // A missing userId, userToken or response makes getString throw, which lands in the
            // catch and reports false without key_data.
            String userId = result.getString("userId");
            String userToken = result.getString("userToken");
            String errorMessage = result.getString("response");
            DebugLog.log("login", errorMessage);
            UserEntity user = new UserEntity();
            user.setPassword(password);
            user.setUserId(userId);
            user.setUsername(username);
            user.setUserToken(userToken);
            Intent intent = new Intent("action_login");
            intent.putExtra("key_data", user);
            // Both branches set action_result true; a non-blank response other than "null" is
            // added as the "response" extra, so receivers must look for that extra to tell the two
            // cases apart. Example: response "" gives only key_data, while response "bad password"
            // gives key_data plus that text.
            if (!TextUtils.isEmpty(errorMessage) && !errorMessage.equals("null")) {
                intent.putExtra("response", errorMessage);
                intent.putExtra("action_result", true); // 登录ID后，发送广播到接受者，进行下一步操作
            } else {
                intent.putExtra("action_result", true); // 登录ID后，发送广播到接受者，进行下一步操作
            }
            intent.setPackage(TApplication.instance.getPackageName());
            TApplication.instance.sendBroadcast(intent);

        } catch (JSONException e) {
            // 登录失败
            Intent intent = new Intent("action_login");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);
        }
    }
}
