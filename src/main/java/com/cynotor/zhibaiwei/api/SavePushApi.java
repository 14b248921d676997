/*
 * Registers a push channel id for the current user with the mall server. The fields go into a
 * TreeMap ordered by PushParamComparator for ToastUtil.generateValidation, and into a JSON object
 * that also gets "validation". The JSON text is posted as form field "param". PushBindCallback
 * receives applicationContext so it can store the bind flag when the answer arrives. No broadcast
 * is sent; an exception while building or sending only triggers CrashReporter.uploadFiles(true).
 */
package com.cynotor.zhibaiwei.api;

import android.content.Context;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class SavePushApi {
    /**
     * applicationContext is used only to construct the callback, which outlives this call.
     */
    public static void savePush(String channelId, Context applicationContext) {
        try {
            HttpUtils httpUtils = new HttpUtils(60000);

            //把json字符串保存到FormUrlEntity中（FormUrlEntity：表单）
            //调用HttpUtils的发送方法请求
            String randomCode = ToastUtil.generateRandomCode();
            // Iteration order is case-insensitive: action, appVersion, channelId, from, passTag,
            // randomCode, token, userId, userToken, version.
            Map<String, Object> params = new TreeMap<String, Object>(new PushParamComparator());
            params.put("userId", TApplication.instance.userId);
            params.put("userToken", TApplication.instance.userToken);
            params.put("action", "savepush");
            params.put("randomCode", randomCode);
            params.put("version", "1.0.1");
            params.put("token", StringHolder.token);
            params.put("appVersion", TApplication.instance.appVersion);
            params.put("passTag", "0");
            params.put("from", "Android");
            params.put("channelId", channelId);

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "Android");
            jsonObject.put("action", "savepush");
            jsonObject.put("channelId", channelId);
            jsonObject.put("userId", TApplication.instance.userId);
            jsonObject.put("userToken", TApplication.instance.userToken);
            jsonObject.put("randomCode", randomCode);
            jsonObject.put("version", "1.0.1");
            jsonObject.put("passTag", "0");
            jsonObject.put("token", StringHolder.token);
            jsonObject.put("appVersion", TApplication.instance.appVersion);
            // Computed after channelId is in the map, so the validation covers it.
            String validation = ToastUtil.generateValidation(params);
            jsonObject.put("validation", validation);

            RequestParams formUrlEntity = new RequestParams();
            formUrlEntity.addBodyParameter("param", jsonObject.toString());

            DebugLog.log("login1", jsonObject.toString());

            // Asynchronous: the isBind flag is written later, only if PushBindCallback sees an
            // empty "response".
            httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://api.mall.example:8090/MallSrv.ashx", formUrlEntity,new PushBindCallback(applicationContext));
        } catch (Exception e) {
            // Callers learn nothing of this failure; the isBind flag is left untouched.
            com.crash.report.agent.CrashReporter.uploadFiles(true);
        }
    }
}
