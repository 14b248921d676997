/*
 * Requests the hot-search word list for one enterprise and store. The request fields are signed
 * through a TreeMap ordered by HotSearchComparator, then posted as a JSON "param" body with
 * HotSearchCallback handling the reply. Every failure path, here and in the callback, broadcasts
 * "hotSearch" with action_result false and a message String in key_data.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/*
热门搜索
 */
public class HotSearchApi {
    /**
     * enterpriseId and storeId are added to the map and the JSON unconditionally, unlike the
     * optional login fields.
     */
    public static void fetchHotSearch(String enterpriseId, String storeId) {
        try {
            HttpUtils httpUtils = new HttpUtils(60000);

            String randomCode = ToastUtil.generateRandomCode();//随机码

            //校验码生成
            Map<String, Object> treeMap = new TreeMap<String, Object>(new HotSearchComparator());
            // Skipped when null, which mirrors the JSON below, where a null put removes the key.
            if (TApplication.instance.userId != null) {
                treeMap.put("userId", TApplication.instance.userId);
            }
            if (TApplication.instance.userToken != null) {
                treeMap.put("userToken", TApplication.instance.userToken);
            }
            treeMap.put("enterpriseId", enterpriseId);
            treeMap.put("storeId", storeId);
            treeMap.put("action", "getwordlst");
            treeMap.put("randomCode", randomCode);
            treeMap.put("version", "1.0.1");
            treeMap.put("token", StringHolder.token);
            treeMap.put("appVersion", TApplication.instance.appVersion);
            treeMap.put("passTag", "0");
            treeMap.put("from", "Android");

            JSONObject jo = new JSONObject();
            jo.put("from", "Android");
            jo.put("enterpriseId", enterpriseId);
            jo.put("storeId", storeId);
            jo.put("action", "getwordlst");
            jo.put("userId", TApplication.instance.userId);
            jo.put("userToken", TApplication.instance.userToken);
            jo.put("randomCode", randomCode);
            jo.put("version", "1.0.1");
            jo.put("passTag", "0");
            jo.put("token", StringHolder.token);
            jo.put("appVersion", TApplication.instance.appVersion);
            // Must come after the map is complete; any field sent in jo but missing from treeMap
            // is not covered by the validation.
            jo.put("validation", ToastUtil.generateValidation(treeMap));

            com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
            requestParams.addBodyParameter("param", jo.toString());

            DebugLog.log("token", jo.toString());
            // Asynchronous: the method returns immediately and the result reaches
            // HotSearchCallback.
            httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://mall.example:8090/MallSrv.ashx", requestParams, new HotSearchCallback());

        } catch (Exception e) {
            // An exception while building the request produces the same broadcast shape as a
            // network failure, so receivers need only one failure path.
            Intent intent = new Intent("hotSearch");
            intent.putExtra("key_data", "获取数据失败，请重新刷新");
            intent.putExtra("action_result",false);
            TApplication.instance.sendBroadcast(intent);
        }

    }
}
