/*
 * Posts a signed getuserinfo request identified only by the shared userId and userToken, and
 * leaves the reply to UserInfoCallback, which broadcasts it as "personalData". The fields are
 * collected in a map sorted ignoring case for generateValidation. They are then repeated in a JSON
 * body with the validation value and sent as the param form field.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class UserInfoApi {
	public static void getUserInfo() {
		try {
			HttpUtils httpUtils = new HttpUtils(60 * 1000);
			String rdCode = ToastUtil.generateRandomCode();
			Map<String, String> map = new TreeMap<String, String>(
					new UserInfoKeyComparator());
			map.put("userId", TApplication.instance.userId);
			map.put("userToken", TApplication.instance.userToken);
			map.put("action", "getuserinfo");
			map.put("randomCode", rdCode);
			map.put("version", "1.0.1");
			map.put("token", StringHolder.token);
			map.put("appVersion", TApplication.instance.appVersion);
			map.put("passTag", "0");
			map.put("from", "Android");
			JSONObject paramObject = new JSONObject();
			paramObject.put("from", "Android");
			paramObject.put("action", "getuserinfo");
			paramObject.put("userId", TApplication.instance.userId);
			paramObject.put("userToken", TApplication.instance.userToken);
			paramObject.put("randomCode", rdCode);
			paramObject.put("version", "1.0.1");
			paramObject.put("passTag", "0");
			paramObject.put("token", StringHolder.token);
			paramObject.put("appVersion", TApplication.instance.appVersion);
			paramObject.put("validation", ToastUtil.generateValidation(map));
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("param", paramObject.toString());
			DebugLog.log("token", paramObject.toString());
			httpUtils.send(HttpMethod.POST, "http://mall.example:8090/MallSrv.ashx", requestParams,
					new UserInfoCallback());

		} catch (Exception e) {
			// An exception before the request is sent is broadcast as personalData with
			// action_result false, the same as a transport failure.
			Intent intent = new Intent("personalData");
			intent.putExtra("action_result", false);
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
		}
	}
}
