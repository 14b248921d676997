/*
 * Turns the reply to a home-page category request into an "action_all_store_data" broadcast tagged
 * with the dataType given by the caller. On success the reply text goes through StoreBundleParser
 * and the resulting Bundle is sent; on failure a message string is sent instead.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.os.Bundle;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.parse.StoreBundleParser;
import com.cynotor.zhibaiwei.image.DebugLog;

class IndexDetailCallback extends RequestCallBack {
    /**
     * Echoed in every broadcast so a receiver can match the data to the request that asked for it.
     */
    private final int dataType;

    IndexDetailCallback(int dataType) {
        super();
        this.dataType = dataType;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Intent intent = new Intent("action_all_store_data");
        // key_data is a String here but a Bundle on success, so receivers must check action_result
        // before reading it.
        intent.putExtra("key_data", "联网访问失败");
        intent.putExtra("action_result", false);
        intent.putExtra("dataType", dataType);
        DebugLog.log("tag", "首页分类具体数据" + dataType);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(ResponseInfo responseInfo) {
        String response = (String) responseInfo.result;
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
