/*
 * Converts the store goods-search reply into a "StoreSearchGood" broadcast. Success carries the
 * list from ProductInfoListParser.parseProductInfoList with action_result true. Failure carries
 * only action_result false, with no key_data.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.ProductInfoListParser;

import java.util.ArrayList;

class StoreSearchCallback extends com.lidroid.xutils.http.callback.RequestCallBack {

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException httpException, String s) {
        Intent intent = new Intent("StoreSearchGood");
        intent.putExtra("action_result", false);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo responseInfo) {
        String response = (String) responseInfo.result;
        DebugLog.log("token", response);
        // The parse runs inside the callback before the broadcast, and the raw ArrayList is passed
        // through the Serializable putExtra overload.
        ArrayList productInfoList = ProductInfoListParser.parseProductInfoList(response);
        Intent intent = new Intent("StoreSearchGood");
        intent.putExtra("key_data", productInfoList);
        intent.putExtra("action_result", true);
        TApplication.instance.sendBroadcast(intent);
    }
}
