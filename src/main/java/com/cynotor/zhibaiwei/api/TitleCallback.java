/*
 * Relays the title-list reply as an "action_title" broadcast. On success key_data holds the list
 * from TitleListParser.parseTitleList and action_result is true. On failure key_data holds a fixed
 * message String and action_result is false, so receivers must check action_result before casting
 * key_data.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.TitleListParser;

import java.util.ArrayList;

class TitleCallback extends com.lidroid.xutils.http.callback.RequestCallBack{
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException httpException, String s) {
        Intent intent=new Intent("action_title");
        intent.putExtra("action_result",false);
        intent.putExtra("key_data","联网访问失败");
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo responseInfo) {
        String token=(String) responseInfo.result;
        DebugLog.log("token",token);
        // The response String is handed to the parser as-is, and the resulting raw ArrayList is
        // sent as a Serializable extra.
        ArrayList titleList= TitleListParser.parseTitleList(token);
        Intent intent=new Intent("action_title");
        intent.putExtra("key_data", titleList);
        intent.putExtra("action_result", true);
        TApplication.instance.sendBroadcast(intent);
    }
}
