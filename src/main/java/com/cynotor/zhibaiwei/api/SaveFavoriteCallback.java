/*
 * Turns the answer to the save-favorite request into a "savescproorsto" broadcast carrying only
 * action_result. An empty or "null" "response" gives true. Any other text, a transport failure, or
 * an answer that is not JSON or lacks "response" gives false.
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

class SaveFavoriteCallback extends RequestCallBack {
    @Override
    public void onFailure(HttpException error, String msg) {
        Intent intent = new Intent("savescproorsto");
        intent.putExtra("action_result", false);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(ResponseInfo t) {
        String responseString = (String) t.result;
        DebugLog.log("token", responseString);
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String date = jsonObject.getString("response");
            // {"response":"null"} reports success; {"response":"exists"} reports failure, and the
            // text itself is not forwarded.
            if (!TextUtils.isEmpty(date) && !date.equals("null")) {
                Intent intent = new Intent("savescproorsto");
                intent.putExtra("action_result", false);
                TApplication.instance.sendBroadcast(intent);
            } else {
                Intent intent = new Intent("savescproorsto");
                intent.putExtra("action_result", true);
                TApplication.instance.sendBroadcast(intent);
            }
        } catch (JSONException e) {
            // getString throws for a missing "response" too, so such answers also report failure.
            Intent intent = new Intent("savescproorsto");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);
            e.printStackTrace();
        }
    }
}
