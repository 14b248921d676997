/*
 * Posts a getthinklist request for an enterprise, store and search key, using the shared request
 * pattern. A random code and all fields go into a case-insensitively sorted map that yields the
 * validation value. A JSON copy of the fields, plus validation, is sent as the param body field,
 * and ThinkListResponseHandler turns the reply into a SearchProduct broadcast.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ThinkListApi {

	public static void fetchThinkList(String enterpriseId, String storeId, String key) {

		try {
			HttpUtils httpUtils = new HttpUtils(60000);
			String randomCode = ToastUtil.generateRandomCode();
			Map<String, Object> paramMap = new TreeMap<String, Object>(new ThinkListParamComparator());

			paramMap.put("action", "getthinklist");
			paramMap.put("randomCode", randomCode);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.token);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("passTag", "0");
			paramMap.put("enterpriseId", enterpriseId);
			paramMap.put("storeId", storeId);
			paramMap.put("key", key);
			// userId and userToken join the map only when set, and put with null omits them from
			// the JSON too, so the two key sets stay equal.
			if (TApplication.instance.userId != null) {
				paramMap.put("userId", TApplication.instance.userId);
			}
			if (TApplication.instance.userToken != null) {
				paramMap.put("userToken", TApplication.instance.userToken);
			}
			paramMap.put("from", "Android");

			JSONObject jsonObject = new JSONObject();

			jsonObject.put("from", "Android");
			jsonObject.put("key", key);
			jsonObject.put("enterpriseId", enterpriseId);
			jsonObject.put("storeId", storeId);
			jsonObject.put("action", "getthinklist");
			jsonObject.put("randomCode", randomCode);
			jsonObject.put("version", "1.0.1");
			jsonObject.put("passTag", "0");
			jsonObject.put("token", StringHolder.token);
			jsonObject.put("appVersion", TApplication.instance.appVersion);
			// Putting userId and userToken after validation changes nothing, since validation is
			// computed from the finished map.
			jsonObject.put("validation", ToastUtil.generateValidation(paramMap));
			jsonObject.put("userId", TApplication.instance.userId);
			jsonObject.put("userToken", TApplication.instance.userToken);

			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addBodyParameter("param", jsonObject.toString());
			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://www.shop.example:8090/MallSrv.ashx", params,
					new ThinkListResponseHandler());

		} catch (Exception ex) {
			// The failure path broadcasts on SearchProduct, the same action the response handler
			// uses, so one receiver sees both kinds of failure.
			ex.printStackTrace();
			Intent intent = new Intent("SearchProduct");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}

	}

}
