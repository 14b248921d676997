/*
 * Handles the server reply to a verification-code login and reports the outcome through a
 * "logincode" broadcast. onSuccess parses the JSON reply, builds a UserEntity from the returned
 * userId and userToken plus the username kept from the request, and sets action_result to true
 * only when the reply's response text is blank or "null". Transport errors and unparsable or
 * incomplete replies report false.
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

class CodeLoginCallback extends RequestCallBack {
    final LoginApi loginApi;
    /**
     * Copied into the UserEntity, since onSuccess reads only userId, userToken and response from
     * the reply.
     */
    private final String username;

    CodeLoginCallback(LoginApi loginApi, String username) {
        super();
        this.loginApi = loginApi;
        this.username = username;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Transport errors report failure with no key_data or response extras, so receivers must
        // not expect either when action_result is false.
        Intent intent = new Intent("logincode");
        intent.putExtra("action_result", false);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        String response = (String) responseInfo.result;
        try {
            DebugLog.log("login", response);

            JSONObject result = new JSONObject(response);
            // getString throws JSONException when userId, userToken or response is absent, so any
            // missing field sends the failure broadcast from the catch block.
            String userId = result.getString("userId");
            String userToken = result.getString("userToken");
            String errorMessage = result.getString("response");
            DebugLog.log("login", errorMessage);
            UserEntity user = new UserEntity();
            user.setUserId(userId);
            user.setUsername(username);
            user.setUserToken(userToken);
            Intent intent = new Intent("logincode");
            // A JSON null reads back as the text "null", hence the second test. Example: response
            // "" gives true with the user in key_data, while response "code expired" gives false
            // plus that text under "response" and no key_data.
            if (!TextUtils.isEmpty(errorMessage) && !errorMessage.equals("null")) {
                // 服务器返回错误信息，登录失败
                intent.putExtra("response", errorMessage);
                intent.putExtra("action_result", false);
            } else {

                intent.putExtra("key_data", user);
                intent.putExtra("action_result", true); // 登录ID后，发送广播到接受者，进行下一步操作
            }
            // Only this path limits the broadcast to the app's own package; the other broadcasts
            // in this class leave the package unset.
            intent.setPackage(TApplication.instance.getPackageName());
            TApplication.instance.sendBroadcast(intent);

        } catch (JSONException e) {
            // 登录失败
            Intent intent = new Intent("logincode");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);
        }
    }
}
