/*
 * Turns the response of an order-list request into an "order" broadcast. On success the response
 * body is parsed into a list and sent with the order type the callback was created with, so a
 * receiver can tell which list the result belongs to. On failure only a false "action_result" is
 * sent.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.parse.OrderListParser;
import com.cynotor.zhibaiwei.image.DebugLog;

import java.util.ArrayList;

class OrderCallback extends RequestCallBack {
    /**
     * Passed in when the request is made and sent back unchanged in the success broadcast.
     */
    private final int orderType;

    OrderCallback(int orderType) {
        super();
        this.orderType = orderType;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // The failure broadcast has no "key_data" or "orderType" extras.
        Intent intet = new Intent("order");
        intet.putExtra("action_result", false);
        TApplication.instance.sendBroadcast(intet);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        // The raw callback type leaves result untyped, so it is cast to the String body.
        String response = (String) responseInfo.result;
        DebugLog.log("Attention", response);
        ArrayList orderedItemBundles = OrderListParser.parseOrderList(response);
        Intent intent = new Intent("order");
        intent.putExtra("key_data", orderedItemBundles);
        intent.putExtra("orderType",orderType);
        intent.putExtra("action_result", true);
        // The success broadcast is limited to this app's own package.
        intent.setPackage(TApplication.instance.getPackageName());
        TApplication.instance.sendBroadcast(intent);
    }
}
