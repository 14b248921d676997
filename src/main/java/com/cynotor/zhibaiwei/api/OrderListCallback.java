package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.b.a.c.b;
import com.b.a.d.a.d;
import com.b.a.d.h;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.parse.OrderListParser;
import com.cynotor.zhibaiwei.image.DebugLog;

import java.util.ArrayList;

class OrderListCallback extends d {
    private final int orderType;

    OrderListCallback(int orderType) {
        super();
        this.orderType = orderType;
    }

    @Override
    public void a(b error, String msg) {
        Intent intet = new Intent("order");
        intet.putExtra("action_result", false);
        TApplication.instance.sendBroadcast(intet);
    }

    @Override
    public void a(h responseInfo) {
        String response = (String) responseInfo.a;
        DebugLog.log("Attention", response);
        ArrayList orderedItemBundles = OrderListParser.parseOrderList(response);
        Intent intent = new Intent("order");
        intent.putExtra("key_data", orderedItemBundles);
        intent.putExtra("orderType",orderType);
        intent.putExtra("action_result", true);
        TApplication.instance.sendBroadcast(intent);
    }
}
