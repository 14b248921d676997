package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.TitleListParser;

import java.util.ArrayList;

class TitleCallback extends com.b.a.d.a.d{
    @Override
    public void a(com.b.a.c.b httpException, String s) {
        Intent intent=new Intent("action_title");
        intent.putExtra("action_result",false);
        intent.putExtra("key_data","联网访问失败");
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void a(com.b.a.d.h responseInfo) {
        String token=(String) responseInfo.a;
        DebugLog.log("token",token);
        ArrayList titleList= TitleListParser.parseTitleList(token);
        Intent intent=new Intent("action_title");
        intent.putExtra("key_data", titleList);
        intent.putExtra("action_result", true);
        TApplication.instance.sendBroadcast(intent);
    }
}
