/*
 * Relays the response of a category-title request as an "action_classify_ltitle" broadcast. A
 * failure sends a fixed message String in key_data with action_result false. A success sends the
 * Bundle from CategoryBundleParser with action_result true, so receivers must branch on
 * action_result before casting key_data.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.os.Bundle;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.CategoryBundleParser;

class ClassifyTitleCallback extends com.lidroid.xutils.http.callback.RequestCallBack{

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException httpException, String s) {
        Intent intent=new Intent("action_classify_ltitle");
        intent.putExtra("action_result", false);
        intent.putExtra("key_data","联网访问失败");
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo responseInfo) {
        String token=(String) responseInfo.result;
        DebugLog.log("token",token);
        // The response text is parsed synchronously inside the callback, so any work done by the
        // parser happens before the broadcast is sent.
        Bundle bundle= CategoryBundleParser.parseCategoryBundle(token);
        Intent intent=new Intent("action_classify_ltitle");
        intent.putExtra("key_data", bundle);
        intent.putExtra("action_result", true);
        TApplication.instance.sendBroadcast(intent);
    }
}
