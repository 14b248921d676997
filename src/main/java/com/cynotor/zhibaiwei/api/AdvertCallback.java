package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.os.Bundle;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.AdvertBundleParser;

class AdvertCallback extends com.b.a.d.a.d{

    @Override
    public void a(com.b.a.c.b httpException, String s) {
        DebugLog.log("advert",s);
        Intent intent=new Intent("action_adver");
        intent.putExtra("key_data", "获取数据失败");
        intent.putExtra("action_result",false);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void a(com.b.a.d.h responseInfo) {
        String token=(String) responseInfo.a;
        DebugLog.log("token",token);
        Bundle bundle=AdvertBundleParser.parseAdvertBundle(token);
        Intent intent=new Intent("action_adver");
        intent.putExtra("key_data", bundle);
        intent.putExtra("action_result",true);
        TApplication.instance.sendBroadcast(intent);
    }
}
