/*
 * Sends two signed POST requests to the mall service: one fetches the user's address list and one
 * sets an address by id. Each method fills a sorted map with the request fields and passes it to
 * ToastUtil.generateValidation. It then writes the same fields plus that validation value into a
 * JSON object, which is sent as the single body parameter "param". Both methods read userId,
 * userToken and appVersion from TApplication.instance and the token from StringHolder, so those
 * values must be set before a call. Replies go to AddressListCallback or SetAddressCallback, and
 * this class only broadcasts failures that happen while building or sending a request.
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

public class AddressRequests {

	/*
	 * 获取地址列表
	 */
	public static void getAddressList() {
		HttpUtils httpUtils = null;
		String url;
		try {
			// The HttpUtils constructor argument is the connection timeout in milliseconds, so
			// 60000 gives one minute.
			httpUtils = new HttpUtils(60000);
			// One random code is made per request and placed in both the map and the JSON body, so
			// the validation input holds the same value the server receives.
			final String randomCode = ToastUtil.generateRandomCode();

			url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数
			Map<String, String> paramMap = new TreeMap<String, String>(new IgnoreCaseComparator());
			// Entries here feed only the validation value. The map orders keys by its comparator,
			// so the put order below does not decide the order the keys are read in.
			paramMap.put("userId", TApplication.instance.userId);
			paramMap.put("userToken", TApplication.instance.userToken);
			paramMap.put("action", "getaddresslist");
			paramMap.put("randomCode", randomCode);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.token);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("passTag", "0");
			paramMap.put("from", "Android");

			JSONObject paramObject = new JSONObject();
			paramObject.put("from", "Android");
			paramObject.put("action", "getaddresslist");
			paramObject.put("userId", TApplication.instance.userId);
			paramObject.put("userToken", TApplication.instance.userToken);
			paramObject.put("randomCode", randomCode);
			paramObject.put("version", "1.0.1");
			paramObject.put("passTag", "0");
			paramObject.put("token", StringHolder.token);
			paramObject.put("appVersion", TApplication.instance.appVersion);
			// The validation is computed only after every map entry is in place. A field added to
			// the JSON without a matching map entry is not part of the validation input.
			paramObject.put("validation", ToastUtil.generateValidation(paramMap));

			final com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
			requestParams.addBodyParameter("param", paramObject.toString());
			DebugLog.log("address", paramObject.toString());

			// send returns once the request is handed to HttpUtils; the list arrives later in
			// AddressListCallback, not here.
			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, requestParams, new AddressListCallback());
		} catch (Exception e) {
			// Any exception while building or sending, such as a JSONException from put, becomes
			// an "address" broadcast with action_result false, so listeners see a failure instead
			// of waiting. It also triggers a crash report upload.
			Intent addressIntent = new Intent("address");
			addressIntent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(addressIntent);
			com.crash.report.agent.CrashReporter.uploadFiles(true);
		}
	}

	/*
	 * 设置地址
	 */
	public static void setAddress(String addressId) {
		HttpUtils httpUtils = null;
		String url;
		try {
			httpUtils = new HttpUtils(60000);
			final String randomCode = ToastUtil.generateRandomCode();

			url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数
			Map<String, String> paramMap = new TreeMap<String, String>(new LowerCaseComparator());
			// This map is ordered by LowerCaseComparator rather than the comparator getAddressList
			// uses, and addressId is its one extra field.
			paramMap.put("userId", TApplication.instance.userId);
			paramMap.put("userToken", TApplication.instance.userToken);
			paramMap.put("action", "setaddress");
			paramMap.put("randomCode", randomCode);
			paramMap.put("addressId", addressId);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.token);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("passTag", "0");
			paramMap.put("from", "Android");

			JSONObject paramObject = new JSONObject();
			paramObject.put("addressId", addressId);
			paramObject.put("from", "Android");
			paramObject.put("action", "setaddress");
			paramObject.put("userId", TApplication.instance.userId);
			paramObject.put("userToken", TApplication.instance.userToken);
			paramObject.put("randomCode", randomCode);
			paramObject.put("version", "1.0.1");
			paramObject.put("passTag", "0");
			paramObject.put("token", StringHolder.token);
			paramObject.put("appVersion", TApplication.instance.appVersion);
			paramObject.put("validation", ToastUtil.generateValidation(paramMap));

			final com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
			requestParams.addBodyParameter("param", paramObject.toString());
			DebugLog.log("address", paramObject.toString());
			
			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, requestParams, new SetAddressCallback());
		} catch (Exception e) {
			// Failures here are broadcast on the separate "setaddress" action and, unlike
			// getAddressList, trigger no crash report upload.
			Intent addressIntent = new Intent("setaddress");
			addressIntent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(addressIntent);
		}
	}
}
