/*
 * Sends the "gettoken" request and leaves the reply to TokenCallback. The fields are collected
 * into a case-insensitively ordered TreeMap for ToastUtil.generateValidation and repeated in the
 * JSON body sent as the POST field "param". Unlike the other requests, this one carries appkey and
 * appId and no "token" field; the token comes back in TokenCallback's broadcast. Any exception
 * while building the request becomes a failed "action_get_token" broadcast.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class TokenRequester {

	/**
	 * 获取token
	 */
	public static void requestToken() {
		try {
			// 60000 is the connection timeout in milliseconds.
			HttpUtils httpUtils = new HttpUtils(60000);
			String randomCode = ToastUtil.generateRandomCode();

			Map<String, Object> map = new TreeMap<String, Object>(new TokenKeyComparator());
			// TextUtils.isEmpty leaves the user fields out of the validation map when they are
			// null or empty.
			if (!TextUtils.isEmpty(TApplication.instance.userId)) {
				map.put("userId", TApplication.instance.userId);
			}
			if (!TextUtils.isEmpty(TApplication.instance.userToken)) {
				map.put("userToken", TApplication.instance.userToken);
			}
			map.put("randomCode", randomCode);
			map.put("version", "1.0.1");
			map.put("appVersion", TApplication.instance.appVersion);
			map.put("passTag", "0");
			map.put("appkey", "YOUR_APP_KEY");
			map.put("from", "Android");
			map.put("appId", "YOUR_APP_ID");
			map.put("action", "gettoken");

			JSONObject jobj = new JSONObject();
			jobj.put("appkey", "YOUR_APP_KEY");
			jobj.put("appId", "YOUR_APP_ID");
			jobj.put("action", "gettoken");
			// A null userId or userToken is dropped from the body by JSONObject.put.
			jobj.put("userId", TApplication.instance.userId);
			jobj.put("userToken", TApplication.instance.userToken);
			jobj.put("randomCode", randomCode);
			jobj.put("version", "1.0.1");
			jobj.put("passTag", "0");
			jobj.put("from", "Android");
			jobj.put("appVersion", TApplication.instance.appVersion);
			// The validation is computed from the finished map and is itself added only to the
			// body.
			jobj.put("validation", ToastUtil.generateValidation(map));
			RequestParams params = new RequestParams();
			params.addBodyParameter("param", jobj.toString());
			DebugLog.log("token", jobj.toString());

			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://www.mall-service.example:8090/MallSrv.ashx", params,
					new TokenCallback());

		} catch (Exception e) {
			Intent intent = new Intent("action_get_token");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}
}
