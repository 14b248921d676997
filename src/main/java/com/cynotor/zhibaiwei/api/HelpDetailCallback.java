package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.HelpParser;

import java.util.ArrayList;

class HelpDetailCallback extends com.b.a.d.a.d{
    private final int mark;
    HelpDetailCallback(int mark){
        this.mark=mark;
    }
    @Override
    public void a(com.b.a.c.b httpException, String s) {
        Intent intent = new Intent("HelpCentreDetail");
        intent.putExtra("action_result", false);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void a(com.b.a.d.h responseInfo) {
        String token = (String) responseInfo.a;
        DebugLog.log("token", token);
        ArrayList helpDetailBeanList = HelpParser.parseHelpDetailList(token);
        Intent intent = new Intent("HelpCentreDetail");
        intent.putExtra("key_data",helpDetailBeanList);
        intent.putExtra("mark", mark);
        intent.putExtra("action_result", true);
        TApplication.instance.sendBroadcast(intent);
    }
}
