package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.os.Bundle;

import com.b.a.c.b;
import com.b.a.d.a.d;
import com.b.a.d.h;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.parse.StoreBundleParser;
import com.cynotor.zhibaiwei.image.DebugLog;

class IndexDetailCallback extends d {
    private final int dataType;

    IndexDetailCallback(int dataType) {
        super();
        this.dataType = dataType;
    }

    @Override
    public void a(b error, String msg) {
        Intent intent = new Intent("action_all_store_data");
        intent.putExtra("key_data", "联网访问失败");
        intent.putExtra("action_result", false);
        intent.putExtra("dataType", dataType);
        DebugLog.log("tag", "首页分类具体数据" + dataType);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void a(h responseInfo) {
        String response = (String) responseInfo.a;
        DebugLog.log("login", response);
        Bundle bundles = StoreBundleParser.parseStoreBundle(response);
        Intent intent = new Intent("action_all_store_data");
        intent.putExtra("key_data", bundles);
        intent.putExtra("action_result", true);
        intent.putExtra("dataType", dataType);
        DebugLog.log("tag", "首页分类具体数据" + dataType);
        TApplication.instance.sendBroadcast(intent);
    }
}
