/*
 * Requests one page of a category's item list from the mall server and reports the result through
 * a broadcast with action "getclsitemlst". Fields go into a TreeMap ordered by
 * ClassItemParamComparator for ToastUtil.generateValidation, and into a JSON object that also
 * receives the resulting "validation". The JSON text is posted as form field "param", and
 * ClassItemListCallback handles the answer. userId and userToken are optional here: when null they
 * are left out. An exception before sending yields a failure broadcast whose key_data is the fixed
 * text "联网访问失败".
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

public class ClassItemListApi {
    /**
     * page and pageNum are not checked. They enter params as Integer values, so generateValidation
     * sees numbers rather than strings.
     */
    public static void getClassItemList(String enterpriseId, String storeId, String categoryId, int page, int pageNum) {
        try {
            HttpUtils httpUtils = new HttpUtils(60000);

            //把json字符串保存到FormUrlEntity中（FormUrlEntity：表单）
            //调用HttpUtils的发送方法请求
            String randomCode = ToastUtil.generateRandomCode();
            // Keys compare case-sensitively here, unlike the other request builders. For this key
            // set the order comes out the same anyway; for example "page" sorts before "pageNum"
            // because a prefix sorts first.
            Map<String, Object> params = new TreeMap<String, Object>(new ClassItemParamComparator());
            // A null userId or userToken is left out of the map, so the validation covers these
            // fields only when they are present.
            if (TApplication.instance.userId!= null) {
                params.put("userId", TApplication.instance.userId);
            }
            if (TApplication.instance.userToken != null) {
                params.put("userToken", TApplication.instance.userToken);
            }
            params.put("action", "getclsitemlst");
            params.put("randomCode", randomCode);
            params.put("version", "1.0.1");
            params.put("token", StringHolder.token);
            params.put("appVersion", TApplication.instance.appVersion);
            params.put("enterpriseId", enterpriseId);
            params.put("categoryId", categoryId);
            params.put("storeId", storeId);
            params.put("pageNum", pageNum);
            params.put("page", page);
            params.put("passTag", "0");
            params.put("from", "Android");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("from", "Android");
            jsonObject.put("action", "getclsitemlst");
            // JSONObject.put with a null value leaves the key out, which matches the optional map
            // entries above.
            jsonObject.put("userId", TApplication.instance.userId);
            jsonObject.put("userToken", TApplication.instance.userToken);
            jsonObject.put("randomCode", randomCode);
            jsonObject.put("version", "1.0.1");
            jsonObject.put("passTag", "0");
            jsonObject.put("token", StringHolder.token);
            jsonObject.put("enterpriseId", enterpriseId);
            jsonObject.put("categoryId", categoryId);
            jsonObject.put("storeId", storeId);
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("page", page);
            jsonObject.put("appVersion", TApplication.instance.appVersion);
            // Computed only after every entry, including page and pageNum, is in params.
            String validation = ToastUtil.generateValidation(params);
            jsonObject.put("validation", validation);
            DebugLog.log("tag", jsonObject.toString());
            RequestParams formUrlEntity = new RequestParams();
            formUrlEntity.addBodyParameter("param", jsonObject.toString());

            DebugLog.log("token", jsonObject.toString());
            // Asynchronous: the item-list broadcast for a successful send comes later from
            // ClassItemListCallback.
            httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://api.mall.example:8090/MallSrv.ashx", formUrlEntity, new ClassItemListCallback());
        } catch (Exception e) {
            // Puts a plain failure string in key_data, the same shape
            // ClassItemListCallback.onFailure sends, so receivers get one shape on both failure
            // paths.
            Intent intent = new Intent("getclsitemlst");
            intent.putExtra("key_data", "联网访问失败");
            intent.putExtra("action_result", false);
            DebugLog.log("tag", "获取数据失败，请重新刷新");
            TApplication.instance.sendBroadcast(intent);
        }
    }
}
