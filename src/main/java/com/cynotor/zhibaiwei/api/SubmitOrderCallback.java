package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.b.a.d.h;
import com.b.a.d.a.d;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.model.ChannelInfo;
import com.cynotor.zhibaiwei.parse.PaymentParser;
import com.cynotor.zhibaiwei.image.DebugLog;

class SubmitOrderCallback extends d {
    @Override
    public void a(com.b.a.c.b error, String msg) {
        Intent intent = new Intent("submitorder");
        intent.putExtra("action_result", false);
        intent.setPackage(TApplication.instance.getPackageName());
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void a(h responseInfo) {
        String res = (String) responseInfo.a;
        DebugLog.log("address", res);
        ChannelInfo channelInfo = PaymentParser.parseOrderResult(res);
        Intent intent = new Intent("submitorder");
        intent.putExtra("key_data", channelInfo);
        intent.putExtra("action_result", true);
        intent.setPackage(TApplication.instance.getPackageName());
        TApplication.instance.sendBroadcast(intent);
    }
}
