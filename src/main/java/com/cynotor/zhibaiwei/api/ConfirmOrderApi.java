/*
 * Sends a signed order-confirmation request for a list of products and reports build failures
 * through a "getconfirmorder" broadcast. The same fields, including the logged-in userId and
 * userToken from TApplication, go into a case-insensitively sorted map and into the JSON body.
 * ToastUtil.generateValidation turns the map into the body's validation value. The body travels as
 * the single form field "param" in a POST whose reply ConfirmOrderCallback handles.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.http.RequestParams;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.ProductJson;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ConfirmOrderApi
{
    public static void getConfirmOrder(String enterpriseId, String storeId, ArrayList products)
    {
        try
        {

            // Connection timeout of 60 000 ms, the same one minute the LoginApi requests use.
            HttpUtils httpUtils = new HttpUtils(60 * 1000);
            // Generated once and reused, so the value covered by validation is the value actually
            // sent.
            String randomCode = ToastUtil.generateRandomCode(); // 随机数
            // 按键排序的参数，用于计算 validation
            Map<String, String> confirmOrderParams = new TreeMap<String, String>(new ConfirmOrderKeyComparator());

            JSONArray json = ProductJson.toJsonArray(products);
            // Every key put in this map must also be in the body with the same value, because
            // validation is computed from the map alone; the twelve entries here match the body's
            // fields one for one.
            confirmOrderParams.put("userId", TApplication.instance.userId);
            confirmOrderParams.put("userToken", TApplication.instance.userToken);

            confirmOrderParams.put("action", "getconfirmorder");
            confirmOrderParams.put("randomCode", randomCode);
            confirmOrderParams.put("version", "1.0.1");
            confirmOrderParams.put("token", StringHolder.token);
            confirmOrderParams.put("appVersion", TApplication.instance.appVersion);
            confirmOrderParams.put("passTag", "0");
            confirmOrderParams.put("from", "Android");
            // The map gets the list as text from toJsonString, while the body gets the JSONArray
            // from toJsonArray, which is written out as JSON text when params is serialized.
            confirmOrderParams.put("productList", ProductJson.toJsonString(products));
            confirmOrderParams.put("enterpriseId", enterpriseId);
            confirmOrderParams.put("storeId", storeId);

            JSONObject params = new JSONObject();

            params.put("productList", json);
            params.put("enterpriseId", enterpriseId);
            params.put("storeId", storeId);
            params.put("from", "Android");
            params.put("action", "getconfirmorder");
            params.put("userId", TApplication.instance.userId);
            params.put("userToken", TApplication.instance.userToken);
            params.put("randomCode", randomCode);
            params.put("version", "1.0.1");
            params.put("passTag", "0");
            params.put("token", StringHolder.token);
            params.put("appVersion", TApplication.instance.appVersion);
            // Added last and kept out of the map, so the validation never covers itself.
            params.put("validation", ToastUtil.generateValidation(confirmOrderParams));

            RequestParams requestParams = new RequestParams();

            requestParams.addBodyParameter("param", params.toString());
            DebugLog.log("login", params.toString());

            httpUtils.send(HttpMethod.POST, "http://www.mall.example:8090/MallSrv.ashx", requestParams, new ConfirmOrderCallback());
        } catch (Exception e)
        {
            // Any exception thrown while building the parameters, such as a JSONException from
            // JSONObject.put, ends here and reports failure with no further extras.
            Intent intent = new Intent("getconfirmorder");
            intent.putExtra("action_result", false);
            TApplication.instance.sendBroadcast(intent);
        }
    }
}
