/*
 * Posts a getbranchindex request for an enterprise and store, built like the account requests. A
 * case-sensitively sorted parameter map yields the validation value. The JSON form of the same
 * fields, plus validation, is sent as the param body field. The reply goes to StoreCallback; a
 * failure while building the request broadcasts myStore with action_result false.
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

public class BranchIndexApi {

	public static void fetchBranchIndex(String enterpriseId, String storeId) {

		try {
			// 60000 ms connection timeout, ten times the one the account requests use.
			HttpUtils httpUtils = new HttpUtils(60000);
			String randomCode = ToastUtil.generateRandomCode();

			Map<String, Object> paramMap = new TreeMap<String, Object>(new BranchIndexParamComparator());
			if (TApplication.instance.userId != null) {
				paramMap.put("userId", TApplication.instance.userId);
			}
			if (TApplication.instance.userToken != null) {
				paramMap.put("userToken", TApplication.instance.userToken);
			}
			paramMap.put("action", "getbranchindex");
			paramMap.put("randomCode", randomCode);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.token);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("enterpriseId", enterpriseId);
			paramMap.put("storeId", storeId);
			paramMap.put("passTag", "0");
			paramMap.put("from", "Android");

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("from", "Android");
			jsonObject.put("action", "getbranchindex");
			jsonObject.put("userId", TApplication.instance.userId);
			jsonObject.put("userToken", TApplication.instance.userToken);
			jsonObject.put("randomCode", randomCode);
			jsonObject.put("version", "1.0.1");
			jsonObject.put("passTag", "0");
			jsonObject.put("token", StringHolder.token);
			jsonObject.put("enterpriseId", enterpriseId);
			jsonObject.put("storeId", storeId);
			jsonObject.put("appVersion", TApplication.instance.appVersion);
			jsonObject.put("validation", ToastUtil.generateValidation(paramMap));

			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addBodyParameter("param", jsonObject.toString());

			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://www.shop.example:8090/MallSrv.ashx", params,
					new StoreCallback());
		} catch (Exception ex) {

			Intent intent = new Intent("myStore");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}

}
