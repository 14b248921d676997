/*
 * Receives the getcheckstand reply and broadcasts it within the app under the "getcheckstand"
 * action. A transport failure sends action_result false. Any reply that arrives is parsed by
 * PaymentParser into a list and sent as key_data with action_result true, without first checking a
 * response field.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.parse.PaymentParser;
import com.cynotor.zhibaiwei.image.DebugLog;

import java.util.ArrayList;

class GetCheckstandCallback extends RequestCallBack {
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
        Intent intent = new Intent("getcheckstand");
        intent.putExtra("action_result", false);
        intent.setPackage(TApplication.instance.getPackageName());
        TApplication.instance.sendBroadcast(intent);
    }
	
    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        String res = (String) responseInfo.result;
        DebugLog.log("token", res);
        ArrayList result = PaymentParser.parsePayList(res);
        Intent intent = new Intent("getcheckstand");
        // ArrayList is Serializable, so the parsed list travels in the intent as a serializable
        // extra.
        intent.putExtra("key_data", result);
        intent.putExtra("action_result", true);
        intent.setPackage(TApplication.instance.getPackageName());
        TApplication.instance.sendBroadcast(intent);
    }
}
