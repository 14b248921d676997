package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.os.Bundle;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.CategoryBundleParser;

class ClassifyTitleCallback extends com.b.a.d.a.d{

    @Override
    public void a(com.b.a.c.b httpException, String s) {
        Intent intent=new Intent("action_classify_ltitle");
        intent.putExtra("action_result", true);
        intent.putExtra("key_data","联网访问失败");
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void a(com.b.a.d.h responseInfo) {
        String token=(String) responseInfo.a;
        DebugLog.log("token",token);
        Bundle bundle= CategoryBundleParser.parseCategoryBundle(token);
        Intent intent=new Intent("action_classify_ltitle");
        intent.putExtra("key_data", bundle);
        intent.putExtra("action_result", true);
        TApplication.instance.sendBroadcast(intent);
    }
}
