/*
 * Turns the answer to the item-list request into a "getclsitemlst" broadcast. A non-empty
 * "response" field is treated as a server message: it goes out as key_data text with action_result
 * false. When "response" is empty or "null", the whole answer is handed to
 * ProductListParser.parseProductList, and its result becomes key_data with action_result true.
 * Transport errors and unparsable answers send fixed failure text instead.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.ProductListParser;

import org.json.JSONException;
import org.json.JSONObject;

class ClassItemListCallback extends RequestCallBack {
    @Override
    public void onFailure(HttpException error, String msg) {
        Intent intent = new Intent("getclsitemlst");
        intent.putExtra("key_data", "联网访问失败");
        intent.putExtra("action_result", false);
        DebugLog.log("tag", "首页推荐商品数据");
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void onSuccess(ResponseInfo t) {
        String responseString = (String) t.result;
        DebugLog.log("login", responseString);
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            // getString throws when "response" is missing, which sends control to the catch block
            // below.
            String data = jsonObject.getString("response");
            Intent intent = new Intent("getclsitemlst");
            // For example, {"response":"null",...} goes to the parser branch, while
            // {"response":"no data"} sends "no data" with action_result false.
            if (!TextUtils.isEmpty(data) && !data.equals("null")) {
                intent.putExtra("key_data", data);
                intent.putExtra("action_result", false);
            } else {
                // The parser receives the full raw answer, not just the "response" field.
                intent.putExtra("key_data", ProductListParser.parseProductList(responseString));
                intent.putExtra("action_result", true);
            }
            // One broadcast covers both branches, sent after key_data and action_result are set.
            TApplication.instance.sendBroadcast(intent);
        } catch (JSONException e) {
            Intent intent = new Intent("getclsitemlst");
            intent.putExtra("key_data", "获取数据失败");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);
            e.printStackTrace();
        }
    }
}
