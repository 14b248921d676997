/*
 * Turns the xUtils HTTP result of an advert request into a broadcast on the "action_adver" action.
 * On failure it logs the server message and sends a fixed failure string with action_result false.
 * On success it sends the Bundle built by AdvertBundleParser with action_result true. Receivers
 * must check action_result before reading key_data, because key_data is a String in one case and a
 * Bundle in the other.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.os.Bundle;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.AdvertBundleParser;

class AdvertCallback extends com.lidroid.xutils.http.callback.RequestCallBack{

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException httpException, String s) {
        DebugLog.log("advert",s);
        Intent intent=new Intent("action_adver");
        intent.putExtra("key_data", "获取数据失败");
        intent.putExtra("action_result",false);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo responseInfo) {
        // The raw callback's result is cast to String, so the request must deliver text or this
        // line throws ClassCastException.
        String token=(String) responseInfo.result;
        DebugLog.log("token",token);
        Bundle bundle=AdvertBundleParser.parseAdvertBundle(token);
        Intent intent=new Intent("action_adver");
        intent.putExtra("key_data", bundle);
        intent.putExtra("action_result",true);
        TApplication.instance.sendBroadcast(intent);
    }
}
