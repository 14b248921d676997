/*
 * Turns the hot-search reply into a "hotSearch" broadcast without a separate parser class. It
 * reads the response as a JSON object, copies its "wordList" array into an ArrayList of Strings
 * and sends it with action_result true. A network failure or any JSONException sends a message
 * String with action_result false, so key_data changes type with the outcome.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HotSearchCallback extends com.lidroid.xutils.http.callback.RequestCallBack{

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException httpException, String s) {
        Intent intent = new Intent("hotSearch");
        intent.putExtra("key_data", "获取数据失败");
        intent.putExtra("action_result",false);
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(com.lidroid.xutils.http.ResponseInfo responseInfo) {
        String response = (String) responseInfo.result;
        DebugLog.log("token", response);
        JSONObject jo = null;
        try {
            jo = new JSONObject(response);
            // A missing "wordList" key or a non-array value throws JSONException and ends in the
            // failure broadcast below.
            JSONArray ja = jo.getJSONArray("wordList");
            ArrayList<String> arrayList = new ArrayList<String>();
            // Copies in array order; {"wordList":["a","b"]} yields ["a","b"], and an empty array
            // still succeeds with an empty list.
            for (int i = 0; i < ja.length(); i++) {
                arrayList.add(ja.getString(i));
            }
            Intent intent = new Intent("hotSearch");
            intent.putExtra("key_data", arrayList);
            intent.putExtra("action_result",true);
            TApplication.instance.sendBroadcast(intent);
        } catch (JSONException e) {
            // Malformed JSON takes the same broadcast shape as a network failure.
            Intent intent = new Intent("hotSearch");
            intent.putExtra("key_data", "获取数据失败");
            intent.putExtra("action_result",false);
            TApplication.instance.sendBroadcast(intent);
        }
    }
}
