package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.b.a.d.h;
import com.b.a.d.a.d;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.parse.PaymentParser;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class PayOrderCallback extends d {
    @Override
    public void a(com.b.a.c.b error, String msg) {
        Intent intent = new Intent("payorder");
        intent.putExtra("action_result", false);
        intent.setPackage(TApplication.instance.getPackageName());
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void a(h responseInfo) {
        String res = (String) responseInfo.a;
        DebugLog.log("token", res);
        try {
            JSONObject resNoticeJson = new JSONObject(res);
            String notice = resNoticeJson.getString("response");
            Intent intent = new Intent("payorder");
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
