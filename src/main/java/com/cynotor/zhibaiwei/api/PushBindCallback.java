/*
 * Handles the answer to the push-channel registration request. When the server's "response" is
 * empty or "null", it records isBind = true in the SharedPreferences file named by
 * PrefKeys.userInfo. Every other outcome, including transport failure and unparsable answers,
 * leaves the preferences unchanged and sends no broadcast.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.PrefKeys;

import org.json.JSONException;
import org.json.JSONObject;

class PushBindCallback extends RequestCallBack {
    /**
     * Kept so the preference write can happen when the asynchronous answer arrives; SavePushApi
     * supplies the context it was given.
     */
    private final Context appContext;

    PushBindCallback(Context applicationContext) {
        super();
        appContext = applicationContext;
    }

    /**
     * Failures are ignored, so isBind keeps whatever value it had before.
     */
    @Override
    public void onFailure(HttpException error, String msg) {
    }

    @Override
    public void onSuccess(ResponseInfo t) {
        String responseString = (String) t.result;
        DebugLog.log("login1", responseString);
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String data = jsonObject.getString("response");
            // {"response":"null"} or {"response":""} marks the channel as bound; any other text
            // leaves the flag alone.
            if (TextUtils.isEmpty(data) || data.equals("null")){
                SharedPreferences tokenPreferences = appContext.getSharedPreferences(PrefKeys.userInfo, Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = tokenPreferences.edit();
                editor.putBoolean("isBind", true);
                // commit writes synchronously on the callback's thread, and its boolean result is
                // not checked.
                editor.commit();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
