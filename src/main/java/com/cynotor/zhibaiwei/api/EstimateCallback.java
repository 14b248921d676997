/*
 * Reports the answer to the save-estimate request as a "wantEvaluate" broadcast. An empty or
 * "null" "response" means success. Any other text is passed as key_data with action_result false.
 * Transport failures and answers that are not JSON or lack "response" send action_result false
 * without key_data.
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

class EstimateCallback extends RequestCallBack {
    @Override
    public void onFailure(HttpException error, String msg) {
        Intent intent = new Intent("wantEvaluate");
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
            Intent intent = new Intent("wantEvaluate");
            // getString returns text or throws, never null, so calling equals first cannot fail.
            // {"response":""} gives true; {"response":"already rated"} gives false with that text.
            if (date.equals("null") || TextUtils.isEmpty(date)) {
                intent.putExtra("action_result", true);
            } else {
                intent.putExtra("action_result", false);
                intent.putExtra("key_data", date);
            }
            TApplication.instance.sendBroadcast(intent);
        } catch (JSONException e) {
            // This callback prints no stack trace here; a bad answer shows up only as the failure
            // broadcast.
            Intent intent = new Intent("wantEvaluate");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);
        }
    }
}
