/*
 * Turns the favorite-store-list answer into an "AttentionShop" broadcast. errorOf decides whether
 * the answer is an error. If it is, onSuccess delegates to onFailure, so every failure path sends
 * the same broadcast with action_result false and no key_data. Otherwise the raw answer is parsed
 * by StoreListParser.parseStoreList, and the list becomes key_data with action_result true.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.StoreListParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

class FavoriteStoreCallback extends RequestCallBack {
    /** The server's error text in an answer, or null when it reports none; an answer that is no JSON is an error too. */
    static String errorOf(String result) {
        try {
            String error = new JSONObject(result).optString("response");
            return TextUtils.isEmpty(error) || error.equals("null") ? null : error;
        } catch (JSONException e) {
            return String.valueOf(e);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        Intent intent = new Intent("AttentionShop");
        intent.putExtra("action_result", false);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(ResponseInfo t) {
        String resultString = (String) t.result;
        DebugLog.log("Attention", resultString);
        String error = errorOf(resultString);
        if (error != null) {
            // A null HttpException is passed; onFailure reads neither argument.
            onFailure(null, error);
            return;
        }
        // Reached only when errorOf returned null, so resultString parsed as JSON.
        ArrayList resultList =
                StoreListParser.parseStoreList(resultString);
        Intent intent = new Intent("AttentionShop");
        // An ArrayList goes through putExtra's Serializable overload.
        intent.putExtra("key_data", resultList);
        intent.putExtra("action_result", true);
        TApplication.instance.sendBroadcast(intent);
    }
}
