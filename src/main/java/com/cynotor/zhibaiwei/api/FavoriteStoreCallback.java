package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.StoreListParser;

import java.util.ArrayList;

class FavoriteStoreCallback extends RequestCallBack {
    @Override
    public void onFailure(HttpException error, String msgOrNull) {
        Intent intent = new Intent("AttentionShop");
        intent.putExtra("action_result", false);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(ResponseInfo t) {
        String resultString = (String) t.result;
        DebugLog.log("Attention", resultString);
        ArrayList resultList =
                StoreListParser.parseStoreList(resultString);
        Intent intent = new Intent("AttentionShop");
        intent.putExtra("key_data", resultList);
        intent.putExtra("action_result", true);
        TApplication.instance.sendBroadcast(intent);
    }
}
