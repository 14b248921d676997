/*
 * Converts the help-detail response into a "HelpCentreDetail" broadcast. On success it sends the
 * list from HelpParser.parseHelpDetailList, the caller-supplied mark and action_result true. On
 * failure it sends only action_result false, with neither key_data nor mark. The raw ArrayList
 * travels through Intent.putExtra's Serializable overload.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.HelpParser;

import java.util.ArrayList;

class HelpDetailCallback extends com.lidroid.xutils.http.callback.RequestCallBack{
    /**
     * Comes from HelpApi.fetchHelpDetail and is returned untouched, so the receiver can match the
     * reply to the request it made.
     */
    private final int mark;
    HelpDetailCallback(int mark){
        this.mark=mark;
    }
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException httpException, String s) {
        Intent intent = new Intent("HelpCentreDetail");
        intent.putExtra("action_result", false);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo responseInfo) {
        String response = (String) responseInfo.result;
        DebugLog.log("token", response);
        ArrayList helpDetailBeanList = HelpParser.parseHelpDetailList(response);
        Intent intent = new Intent("HelpCentreDetail");
        intent.putExtra("key_data",helpDetailBeanList);
        intent.putExtra("mark", mark);
        intent.putExtra("action_result", true);
        TApplication.instance.sendBroadcast(intent);
    }
}
