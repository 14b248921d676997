/*
 * Searches a store's goods by optional category, keyword or barcode, one page at a time. Fields
 * are collected into a MallParamComparator-ordered TreeMap for ToastUtil.generateValidation and
 * into a JSONObject posted as the "param" body. StoreSearchCallback handles the reply. Both the
 * callback failure and a build-time exception broadcast "StoreSearchGood" with action_result
 * false.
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
商家内容搜索
 */
public class StoreSearchApi {
    /**
     * typeId is sent as "categoryId" and keyword as "key". A null typeId, keyword or barcode is
     * omitted from both the map and the JSON, so any combination of filters may be given.
     */
    public static void searchGoods(String enterpriseId, String storeID, String typeId, String keyword, String barcode, int page, int pageNum) {
        try {
            HttpUtils httpUtils = new HttpUtils(60000);

            String randomCode = ToastUtil.generateRandomCode();//随机码

            // Case-sensitive key order. For example, "page" precedes "pageNum" because a prefix
            // sorts first, and "pageNum" precedes "passTag" because 'g' < 's'.
            Map<String, Object> treeMap = new TreeMap<String, Object>(new MallParamComparator());
            if (TApplication.instance.userId != null) {
                treeMap.put("userId", TApplication.instance.userId);
            }
            if (TApplication.instance.userToken != null) {
                treeMap.put("userToken", TApplication.instance.userToken);
            }
            treeMap.put("action", "getsearchgds");
            treeMap.put("randomCode", randomCode);
            treeMap.put("version", "1.0.1");
            treeMap.put("token", StringHolder.token);
            treeMap.put("appVersion", TApplication.instance.appVersion);
            treeMap.put("enterpriseId", enterpriseId);
            treeMap.put("storeId", storeID);
            // Optional filters enter the validation only when present, matching the JSON, where
            // putting null removes the key.
            if (barcode != null) {
                treeMap.put("barcode", barcode);
            }
            if (keyword != null) {
                treeMap.put("key", keyword);
            }
            if (typeId != null) {
                treeMap.put("categoryId", typeId);
            }
            // page and pageNum are always sent and are stored as Integers.
            treeMap.put("pageNum", pageNum);
            treeMap.put("page", page);
            treeMap.put("passTag", "0");
            treeMap.put("from", "Android");
            // Mirrors the map entry for entry under the same key names, apart from validation,
            // which is added last.
            JSONObject jo = new JSONObject();
            jo.put("from", "Android");
            jo.put("key", keyword);
            jo.put("action", "getsearchgds");
            jo.put("userId", TApplication.instance.userId);
            jo.put("userToken", TApplication.instance.userToken);
            jo.put("randomCode", randomCode);
            jo.put("version", "1.0.1");
            jo.put("passTag", "0");
            jo.put("token", StringHolder.token);
            jo.put("enterpriseId", enterpriseId);
            jo.put("storeId", storeID);
            jo.put("categoryId", typeId);
            jo.put("pageNum", pageNum);
            jo.put("page", page);
            jo.put("barcode", barcode);
            jo.put("appVersion", TApplication.instance.appVersion);
            // Computed after every field, optional ones included, is in the map.
            jo.put("validation", ToastUtil.generateValidation(treeMap));

            com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
            requestParams.addBodyParameter("param", jo.toString());

            DebugLog.log("token", jo.toString());
            // Asynchronous send: results come back through StoreSearchCallback.
            httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://mall.example:8090/MallSrv.ashx", requestParams, new StoreSearchCallback());
        } catch (Exception e) {
            // Exceptions while building the request end in the same failure broadcast
            // StoreSearchCallback uses.
            Intent intent = new Intent("StoreSearchGood");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);
        }
    }
}
