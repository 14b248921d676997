package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class SearchStoreApi {

	/**
	 * Builds and posts a store-search request. The parameters are put into a TreeMap ordered by
	 * StoreSearchParamComparator, and that map feeds ToastUtil.generateValidation. The same
	 * values, plus a few extra fields, are then copied into a JSONObject that is posted as the
	 * single "param" body field. StoreSearchResponseHandler handles the response. If an exception
	 * is thrown while the request is being built, an "action_search_store" failure broadcast is
	 * sent instead.
	 */
	public static void searchStores(int page, int pageNum, String key, String code, int categoryIndex) {
		try {

			// The HttpUtils timeout is given in milliseconds, so 60000 means 60 seconds.
			HttpUtils httpUtils = new HttpUtils(60000);
			// The same random code goes into both the validation map and the JSON body, so the two
			// stay consistent.
			String randomCode = ToastUtil.generateRandomCode();
			Map<String, Object> paramMap = new TreeMap<String, Object>(new StoreSearchParamComparator());
			// When a coordinate is exactly zero, the map holds an Integer 0 instead of the double
			// field.
			if (TApplication.instance.longitude == 0) {
				paramMap.put("longitude", 0);
			} else {
				paramMap.put("longitude", TApplication.instance.longitude);
			}
			if (categoryIndex != 0) {
				paramMap.put("categoryId", categoryIndex);
			}
			if (TApplication.instance.latitude == 0) {
				paramMap.put("latitude", 0);
			} else {
				paramMap.put("latitude", TApplication.instance.latitude);
			}
			// Null user fields, key and code are left out of the validation map entirely.
			if (TApplication.instance.userId != null) {
				paramMap.put("userId", TApplication.instance.userId);
			}
			if (TApplication.instance.userToken != null) {
				paramMap.put("userToken", TApplication.instance.userToken);
			}
			if (key != null) {
				paramMap.put("key", key);
			}
			if (code != null) {
				paramMap.put("code", code);
			}

			paramMap.put("action", "getsearchstore");
			paramMap.put("randomCode", randomCode);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.token);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("passTag", "0");
			paramMap.put("page", page);
			paramMap.put("pageNum", pageNum);
			paramMap.put("from", "Android");

			// The JSON body carries vipDefaultAddr and the validation, which the map does not
			// have.
			JSONObject jsonObject = new JSONObject();
			if (categoryIndex != 0) {
				jsonObject.put("categoryId", categoryIndex);
			}
			jsonObject.put("from", "Android");
			jsonObject.put("longitude", TApplication.instance.longitude);
			jsonObject.put("latitude", TApplication.instance.latitude);
			// With org.json, putting null removes the key, so vipDefaultAddr, and any null userId,
			// userToken, key or code, never reach the body.
			jsonObject.put("vipDefaultAddr", null);
			jsonObject.put("action", "getsearchstore");
			jsonObject.put("userId", TApplication.instance.userId);
			jsonObject.put("userToken", TApplication.instance.userToken);
			jsonObject.put("randomCode", randomCode);
			jsonObject.put("version", "1.0.1");
			jsonObject.put("passTag", "0");
			jsonObject.put("token", StringHolder.token);
			jsonObject.put("appVersion", TApplication.instance.appVersion);
			// The validation is computed only after the map is complete; adding a map entry after
			// this line would leave it out of the validation.
			jsonObject.put("validation", ToastUtil.generateValidation(paramMap));
			jsonObject.put("page", page);
			jsonObject.put("pageNum", pageNum);
			jsonObject.put("key", key);
			jsonObject.put("code", code);

			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addBodyParameter("param", jsonObject.toString());
			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://www.shop.example:8090/MallSrv.ashx", params,
					new StoreSearchResponseHandler());

		} catch (Exception ex) {
			// Unlike the success path, this failure broadcast sets no package.
			Intent intent = new Intent("action_search_store");
			intent.putExtra("key_data", "获取数据失败，请重新刷新");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}
}
