/*
 * Builds and sends three user-related requests: user-center data, the membership-card list and a
 * photo upload. Each follows the same steps. It gathers a fresh random code and the session fields
 * into a TreeMap ordered case-insensitively by its own comparator, and passes that map to
 * ToastUtil.generateValidation. It writes the same fields plus the validation into a JSON body,
 * then POSTs the body as the single form field "param". The replies go to UserCenterCallback,
 * MembershipCardCallback and UploadPicHandler. An exception while building the request instead
 * sends a failed broadcast with the matching action.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.util.Base64;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class UserRequester {

	/**
	 * 获取用户信息
	 */
	public static void requestUserCenter() {
		// An exception while building or queuing the request is turned into the same failed
		// "getusercenter" broadcast that UserCenterCallback sends on network failure.
		try {

			HttpUtils httpUtils = new HttpUtils(60000);
			String randomCode = ToastUtil.generateRandomCode();

			// The map must hold exactly the fields the body below carries, because the validation
			// is computed from the map while the server receives the body.
			Map<String, Object> params = new TreeMap<String, Object>(
					new UserCenterKeyComparator());
			params.put("userId", TApplication.instance.userId);
			params.put("userToken", TApplication.instance.userToken);
			params.put("action", "getusercenter");
			params.put("randomCode", randomCode);
			params.put("version", "1.0.1");
			params.put("token", StringHolder.token);
			params.put("appVersion", TApplication.instance.appVersion);
			params.put("passTag", "0");
			params.put("from", "Android");

			JSONObject jobj = new JSONObject();
			jobj.put("from", "Android");
			jobj.put("action", "getusercenter");
			jobj.put("userId", TApplication.instance.userId);
			jobj.put("userToken", TApplication.instance.userToken);
			jobj.put("randomCode", randomCode);
			jobj.put("version", "1.0.1");
			jobj.put("passTag", "0");
			jobj.put("token", StringHolder.token);
			jobj.put("appVersion", TApplication.instance.appVersion);
			// The validation is computed from the finished map and is itself added only to the
			// body.
			jobj.put("validation", ToastUtil.generateValidation(params));
			RequestParams param = new RequestParams();
			param.addBodyParameter("param", jobj.toString());
			DebugLog.log("getusercenter", jobj.toString());

			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
					"http://www.mall-service.example:8090/MallSrv.ashx", param,
					new UserCenterCallback());

		} catch (Exception e) {
			Intent intent = new Intent("getusercenter");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}

	/**
	 * 获取会员卡列表
	 */
	public static void requestMembershipCards(int pageNumber, int pageNum) {
		// The reply goes to MembershipCardCallback, which broadcasts the parsed card list as
		// "MembershipCard".
		try {
			HttpUtils httpUtils = new HttpUtils(60000);
			String randomCode = ToastUtil.generateRandomCode();

			// With this comparator "page" sorts before "pageNum", since it is a shorter prefix of
			// the lower-cased "pagenum".
			Map<String, Object> params = new TreeMap<String, Object>(new MembershipKeyComparator());
			params.put("userId", TApplication.instance.userId);
			params.put("userToken", TApplication.instance.userToken);
			params.put("action", "getusercardlist");
			params.put("randomCode", randomCode);
			// The page values are stored as Integers. In the body they serialise as JSON numbers,
			// so page 1 and pageNum 10 appear as "page":1,"pageNum":10 rather than as strings.
			params.put("page", pageNumber);
			params.put("pageNum", pageNum);
			params.put("version", "1.0.1");
			params.put("token", StringHolder.token);
			params.put("appVersion", TApplication.instance.appVersion);
			params.put("passTag", "0");
			params.put("from", "Android");

			JSONObject jobj = new JSONObject();
			jobj.put("page", pageNumber);
			jobj.put("pageNum", pageNum);
			jobj.put("from", "Android");
			jobj.put("action", "getusercardlist");
			jobj.put("userId", TApplication.instance.userId);
			jobj.put("userToken", TApplication.instance.userToken);
			jobj.put("randomCode", randomCode);
			jobj.put("version", "1.0.1");
			jobj.put("passTag", "0");
			jobj.put("token", StringHolder.token);
			jobj.put("appVersion", TApplication.instance.appVersion);
			jobj.put("validation", ToastUtil.generateValidation(params));
			RequestParams re = new RequestParams();
			re.addBodyParameter("param", jobj.toString());
			DebugLog.log("token", jobj.toString());

			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://www.mall-service.example:8090/MallSrv.ashx", re, new MembershipCardCallback());
		} catch (Exception e) {
			// The action name matches MembershipCardCallback's, so one receiver covers both
			// build-time and network failures.
			Intent intent = new Intent("MembershipCard");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}

	/**
	 * 上传头像
	 * 
	 * @param userIcon
	 *            头像的byte数组
	 */
	public static void uploadPhoto(byte[] userIcon) {
		// The photo travels inside the JSON body as Base64 text rather than as a separate file
		// part.
		try {
			HttpUtils httpUtils = new HttpUtils(60000);
			String randomCode = ToastUtil.generateRandomCode();

			Map<String, Object> params = new TreeMap<String, Object>(
					new UploadKeyComparator());
			// Base64.DEFAULT wraps lines and pads with "=". Each "+" becomes the three characters
			// %2B, so the string grows by two characters per plus sign. The map and the body both
			// hold this replaced text, so the validation covers exactly what is sent.
			String iconUrl = Base64.encodeToString(userIcon, Base64.DEFAULT)
					.replace("+", "%2B");
			params.put("userId", TApplication.instance.userId);
			params.put("userToken", TApplication.instance.userToken);
			params.put("action", "uploadingpic");
			params.put("randomCode", randomCode);
			params.put("userPhoto", iconUrl);
			params.put("version", "1.0.1");
			params.put("token", StringHolder.token);
			params.put("appVersion", TApplication.instance.appVersion);
			params.put("passTag", "0");
			params.put("from", "Android");

			JSONObject jobj = new JSONObject();
			jobj.put("userPhoto", iconUrl);
			jobj.put("from", "Android");
			jobj.put("action", "uploadingpic");
			jobj.put("userId", TApplication.instance.userId);
			jobj.put("userToken", TApplication.instance.userToken);
			jobj.put("randomCode", randomCode);
			jobj.put("version", "1.0.1");
			jobj.put("passTag", "0");
			jobj.put("token", StringHolder.token);
			jobj.put("appVersion", TApplication.instance.appVersion);
			// The validation input includes the full encoded photo string, since userPhoto is one
			// of the map's values.
			jobj.put("validation", ToastUtil.generateValidation(params));
			RequestParams param = new RequestParams();
			param.addBodyParameter("param", jobj.toString());
			DebugLog.log("login", jobj.toString());
			// The reply is handed to UploadPicHandler.
			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
					"http://www.mall-service.example:8090/MallSrv.ashx", param,
					new UploadPicHandler());
		} catch (Exception e) {
			// Failures while encoding or building the request are reported under the
			// "uploadingpic" action.
			Intent intent = new Intent("uploadingpic");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}
}
