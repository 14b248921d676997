/*
 * Turns the answer to a picture upload into an "uploadingpic" broadcast carrying only
 * action_result. It is true when "response" is empty or "null", and false for any other text, a
 * transport failure, or an answer that is not JSON or lacks "response".
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class UploadPicHandler extends RequestCallBack {
    @Override
    public void onFailure(HttpException error, String msgOrNull) {
        Intent intent = new Intent("uploadingpic");
        intent.putExtra("action_result", false);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(ResponseInfo t) {
        String responseString = (String) t.result;
        DebugLog.log("login", responseString);
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String data = jsonObject.getString("response");
            // getString returns text or throws, never null, so calling equals first cannot fail.
            // {"response":"null"} reports success; {"response":"too large"} reports failure
            // without forwarding the text.
            if (!data.equals("null") && !TextUtils.isEmpty(data)) {
                Intent intent = new Intent("uploadingpic");
                intent.putExtra("action_result", false);
                TApplication.instance.sendBroadcast(intent);
            } else {
                Intent intent = new Intent("uploadingpic");
                intent.putExtra("action_result", true);
                TApplication.instance.sendBroadcast(intent);
            }
        } catch (JSONException e) {
            // Also reached when "response" is missing, because getString throws for absent keys.
            Intent intent = new Intent("uploadingpic");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);
            e.printStackTrace();
        }
    }
}
