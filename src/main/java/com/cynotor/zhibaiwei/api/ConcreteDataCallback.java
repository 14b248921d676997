/*
 * Broadcasts the result of one category's concrete-data request on the shared
 * "action_title_concrete_data" action. Both outcomes carry the dataType given at construction,
 * alongside action_result and key_data (a message String on failure, the StoreBundleParser Bundle
 * on success). The extra lets one receiver serve several outstanding requests.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.os.Bundle;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.StoreBundleParser;

class ConcreteDataCallback extends com.lidroid.xutils.http.callback.RequestCallBack{
    /**
     * Not sent to the server here; it is only echoed into every broadcast so a receiver can tell
     * which request a reply belongs to, e.g. a callback built with 3 always reports dataType 3.
     */
    private final int dataType;

    ConcreteDataCallback(int dataType){
        this.dataType=dataType;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException httpException, String s) {
        Intent intent=new Intent("action_title_concrete_data");
        intent.putExtra("key_data","联网访问失败");
        intent.putExtra("action_result",false);
        intent.putExtra("dataType", dataType);
        DebugLog.log("tag", "首页分类具体数据" + dataType);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo responseInfo) {
        String token=(String) responseInfo.result;
        DebugLog.log("token",token);
        Bundle bundle= StoreBundleParser.parseStoreBundle(token);
        Intent intent=new Intent("action_title_concrete_data");
        intent.putExtra("key_data",bundle);
        intent.putExtra("action_result", true);
        intent.putExtra("dataType", dataType);
        DebugLog.log("tag", "首页分类具体数据" + dataType);
        TApplication.instance.sendBroadcast(intent);
    }
}
