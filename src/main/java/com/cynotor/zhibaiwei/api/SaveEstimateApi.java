/*
 * Submits a rating for an order's store, with an optional text, and reports through a broadcast
 * with action "wantEvaluate". The fields go into a TreeMap ordered by EstimateParamComparator for
 * ToastUtil.generateValidation, and into a JSON object that also gets "validation". The JSON text
 * is posted as form field "param", and EstimateCallback turns the answer into the broadcast. An
 * exception while building or sending sends action_result false directly.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class SaveEstimateApi {
    /**
     * scoreLevel is not range-checked and travels as a number. scoreText may be null or empty, in
     * which case it is omitted.
     */
    public static void saveEstimate(String enterpriseId, String storeId, String orderId, String scoreText, int scoreLevel) {
        try {
            HttpUtils httpUtils = new HttpUtils(60000);

            //把json字符串保存到FormUrlEntity中（FormUrlEntity：表单）
            //调用HttpUtils的发送方法请求
            String randomCode = ToastUtil.generateRandomCode();
            // Iteration order is case-insensitive: action, appVersion, enterpriseId, from,
            // orderId, passTag, randomCode, scoreLevel, scoreText, storeId, token, userId,
            // userToken, version.
            Map<String, Object> params = new TreeMap<String, Object>(new EstimateParamComparator());
            params.put("userId", TApplication.instance.userId);
            params.put("userToken", TApplication.instance.userToken);
            params.put("action", "saveestimatestore");
            params.put("randomCode", randomCode);
            params.put("version", "1.0.1");
            params.put("token", StringHolder.token);
            params.put("appVersion", TApplication.instance.appVersion);
            params.put("passTag", "0");
            params.put("from", "Android");
            params.put("enterpriseId", enterpriseId);
            params.put("storeId", storeId);
            params.put("orderId", orderId);
            // A null or "" scoreText is left out of both the map and the JSON, so the validated
            // fields and the posted fields stay in step.
            if (!TextUtils.isEmpty(scoreText)){
                params.put("scoreText", scoreText);
            }
            params.put("scoreLevel", scoreLevel);


            JSONObject jsonObject = new JSONObject();
            jsonObject.put("enterpriseId", enterpriseId);
            jsonObject.put("storeId", storeId);
            jsonObject.put("orderId", orderId);
            if (!TextUtils.isEmpty(scoreText)){
                jsonObject.put("scoreText", scoreText);
            }
            jsonObject.put("scoreLevel", scoreLevel);
            jsonObject.put("from", "Android");
            jsonObject.put("action", "saveestimatestore");
            jsonObject.put("userId", TApplication.instance.userId);
            jsonObject.put("userToken", TApplication.instance.userToken);
            jsonObject.put("randomCode", randomCode);
            jsonObject.put("version", "1.0.1");
            jsonObject.put("passTag", "0");
            jsonObject.put("token", StringHolder.token);
            jsonObject.put("appVersion", TApplication.instance.appVersion);
            // Computed after the optional scoreText decision, so the validation covers exactly the
            // fields present.
            String validation = ToastUtil.generateValidation(params);
            jsonObject.put("validation", validation);

            RequestParams formUrlEntity = new RequestParams();
            formUrlEntity.addBodyParameter("param", jsonObject.toString());

            DebugLog.log("token", jsonObject.toString());
            // Asynchronous: the result broadcast for a successful send comes later from
            // EstimateCallback.
            httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://api.mall.example:8090/MallSrv.ashx", formUrlEntity, new EstimateCallback());
        } catch (Exception e) {
            // Same action and flag as EstimateCallback's failure paths, so receivers need one
            // handler.
            Intent intent = new Intent("wantEvaluate");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);
        }
    }
}
