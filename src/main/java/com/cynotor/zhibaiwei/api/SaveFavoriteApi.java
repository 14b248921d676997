/*
 * Posts a save-favorite request for a store and, when productId is given, a product, then reports
 * through a broadcast with action "savescproorsto". The fields go into a TreeMap ordered by
 * SaveFavoriteParamComparator for ToastUtil.generateValidation, and into a JSON object that also
 * gets "validation". The JSON text is posted as form field "param", and SaveFavoriteCallback
 * handles the answer. An exception while building or sending sends action_result false directly.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class SaveFavoriteApi {
    public static void saveFavorite(String enterpriseId, String storeId, String productId) {

        try {
            HttpUtils httpUtils = new HttpUtils(60000);

            //把json字符串保存到FormUrlEntity中（FormUrlEntity：表单）
            //调用HttpUtils的发送方法请求
            String randomCode = ToastUtil.generateRandomCode();
            // Iteration order is case-insensitive: action, appVersion, enterpriseId, from,
            // passTag, productId (if present), randomCode, storeId, token, userId, userToken,
            // version.
            Map<String, Object> params = new TreeMap<String, Object>(new SaveFavoriteParamComparator());
            params.put("userId", TApplication.instance.userId);
            params.put("userToken", TApplication.instance.userToken);
            params.put("action", "savescproorsto");
            params.put("randomCode", randomCode);
            params.put("storeId", storeId);
            params.put("enterpriseId", enterpriseId);
            // A null productId is left out of the map, so the validation covers it only when
            // present.
            if (productId != null) {
                params.put("productId", productId);
            }
            params.put("version", "1.0.1");
            params.put("token", StringHolder.token);
            params.put("appVersion", TApplication.instance.appVersion);
            params.put("passTag", "0");
            params.put("from", "Android");
            // A second put of the same key only overwrites the value; the map still holds one
            // "from" entry.
            params.put("from", "Android");

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("storeId", storeId);
            jsonObject.put("enterpriseId", enterpriseId);
            // org.json's put drops the key when the value is null, matching the skipped map entry
            // above.
            jsonObject.put("productId", productId);
            jsonObject.put("from", "Android");
            jsonObject.put("action", "savescproorsto");
            jsonObject.put("userId", TApplication.instance.userId);
            jsonObject.put("userToken", TApplication.instance.userToken);
            jsonObject.put("randomCode", randomCode);
            jsonObject.put("version", "1.0.1");
            jsonObject.put("passTag", "0");
            jsonObject.put("token", StringHolder.token);
            jsonObject.put("appVersion", TApplication.instance.appVersion);
            // Computed after the optional productId decision, so the validation matches the fields
            // present.
            String validation = ToastUtil.generateValidation(params);
            jsonObject.put("validation", validation);

            RequestParams formUrlEntity = new RequestParams();
            formUrlEntity.addBodyParameter("param", jsonObject.toString());

            DebugLog.log("token", jsonObject.toString());
            // Asynchronous: the broadcast for a successful send comes later from
            // SaveFavoriteCallback.
            httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://api.mall.example:8090/MallSrv.ashx", formUrlEntity, new SaveFavoriteCallback());

        } catch (Exception e) {
            Intent intent = new Intent("savescproorsto");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);
        }
    }
}
