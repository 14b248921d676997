package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.b.a.c.b;
import com.b.a.d.a.d;
import com.b.a.d.h;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.ProductListParser;

import org.json.JSONException;
import org.json.JSONObject;

class ClassItemListCallback extends d {
    @Override
    public void a(b error, String msgOrNull) {
        Intent intent = new Intent("getclsitemlst");
        intent.putExtra("key_data", "联网访问失败");
        intent.putExtra("action_result", false);
        DebugLog.log("tag", "首页推荐商品数据");
        TApplication.instance.sendBroadcast(intent);
    }

    @Override
    public void a(h t) {
        String responseString = (String) t.a;
        DebugLog.log("login", responseString);
        try {
            JSONObject jsonObject = new JSONObject(responseString);
            String data = jsonObject.getString("response");
            Intent intent = new Intent("getclsitemlst");
            if (!TextUtils.isEmpty(data) && !data.equals("null")) {
                intent.putExtra("key_data", data);
                intent.putExtra("action_result", false);
            } else {
                intent.putExtra("key_data", ProductListParser.parseProductList(responseString));
                intent.putExtra("action_result", true);
            }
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
