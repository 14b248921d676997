package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.b.a.c.b;
import com.b.a.d.a.d;
import com.b.a.d.h;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.StoreListParser;

import java.util.ArrayList;

class FavoriteStoreCallback extends d {
    @Override
    public void a(b error, String msgOrNull) {
        Intent intent = new Intent("AttentionShop");
        intent.putExtra("action_result", false);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void a(h t) {
        String resultString = (String) t.a;
        DebugLog.log("Attention", resultString);
        ArrayList resultList =
                StoreListParser.parseStoreList(resultString);
        Intent intent = new Intent("AttentionShop");
        intent.putExtra("key_data", resultList);
        intent.putExtra("action_result", true);
        TApplication.instance.sendBroadcast(intent);
    }
}
