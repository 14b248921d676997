/*
 * Handles the payorder reply and broadcasts it under "payorder". A non-empty response field other
 * than "null" is treated as a message and sent as key_data with action_result false. Otherwise
 * PaymentParser.parsePrepayInfo reads the same reply, and its result is sent with action_result
 * true. Transport failures and invalid JSON send false with no data.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.parse.PaymentParser;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class PayOrderCallback extends RequestCallBack {
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        Intent intent = new Intent("payorder");
        intent.putExtra("action_result", false);
        intent.setPackage(TApplication.instance.getPackageName());
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        String res = (String) responseInfo.result;
        DebugLog.log("token", res);
        try {
            JSONObject resNoticeJson = new JSONObject(res);
            String notice = resNoticeJson.getString("response");
            Intent intent = new Intent("payorder");
            // Example: {"response":"out of stock"} sends that text with false, while
            // {"response":null} or {"response":""} takes the parse branch.
            if (!notice.equals("null") && !TextUtils.isEmpty(notice)) {
                intent.putExtra("key_data", notice);
                intent.putExtra("action_result", false);
            } else {
                intent.putExtra("key_data", PaymentParser.parsePrepayInfo(res));
                intent.putExtra("action_result", true);
            }
            intent.setPackage(TApplication.instance.getPackageName());
            TApplication.instance.sendBroadcast(intent);
        } catch (JSONException e) {
            Intent intent = new Intent("payorder");
            intent.putExtra("action_result", false);
            intent.setPackage(TApplication.instance.getPackageName());
            TApplication.instance.sendBroadcast(intent);
            e.printStackTrace();
        }
    }
}
