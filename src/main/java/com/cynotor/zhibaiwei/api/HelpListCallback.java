package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.HelpParser;

import java.util.ArrayList;

class HelpListCallback extends com.b.a.d.a.d{
    @Override
    public void a(com.b.a.c.b httpException, String s) {
        Intent intent = new Intent("HelpCentre");
        intent.putExtra("action_result", false);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void a(com.b.a.d.h responseInfo) {
        String token = (String) responseInfo.a;
        DebugLog.log("token", token);
        ArrayList helpList= HelpParser.parseHelpList(token);
        Intent intent = new Intent("HelpCentre");
        intent.putExtra("key_data", helpList);
        intent.putExtra("action_result", true);
        TApplication.instance.sendBroadcast(intent);
    }
}
