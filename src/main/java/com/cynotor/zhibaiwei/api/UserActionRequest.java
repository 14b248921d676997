/*
 * Builds three profile actions: signature update, feedback submission and rename. Each method
 * copies session fields from TApplication and StringHolder into a case-insensitively sorted map
 * and signs it with ToastUtil.generateValidation. It then sends the same fields plus the
 * validation by POST as one JSON "param" form field and hands the reply to its callback, which
 * broadcasts the result. Each method shares one broadcast action with its callback, so a receiver
 * gets a failure the same way whether setup threw or the network failed.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class UserActionRequest {

	/**
	 * 更新个性签名
	 * 
	 */
	public static void updateSignature(String signature) {
		try {
			HttpUtils httpRequest = new HttpUtils(60000);
			// Each call gets a fresh random code, placed in both the map and the body, so each
			// validation covers the code actually sent.
			String randomCode = ToastUtil.generateRandomCode();
			/*
			 * 参数按键名排序，用于生成validation
			 */
			Map<String, String> params = new TreeMap<String, String>(
					new SignatureParamComparator());

			// Signed keys sort as action, appVersion, from, passTag, randomCode, signature, token,
			// userId, userToken, version; the JSON body below carries these same fields.
			params.put("userId", TApplication.instance.userId);
			params.put("userToken", TApplication.instance.userToken);
			params.put("action", "updatesignature");
			params.put("randomCode", randomCode);
			params.put("signature", signature);
			params.put("version", "1.0.1");
			params.put("token", StringHolder.token);
			params.put("appVersion", TApplication.instance.appVersion);
			params.put("passTag", "0");
			params.put("from", "Android");

			JSONObject jsonParam = new JSONObject();
			jsonParam.put("signature", signature);
			jsonParam.put("from", "Android");
			jsonParam.put("action", "updatesignature");
			jsonParam.put("userId", TApplication.instance.userId);
			jsonParam.put("userToken", TApplication.instance.userToken);
			jsonParam.put("randomCode", randomCode);
			jsonParam.put("version", "1.0.1");
			jsonParam.put("passTag", "0");
			jsonParam.put("token", StringHolder.token);
			jsonParam.put("appVersion", TApplication.instance.appVersion);
			// Computed last, once the map holds every field; the validation itself is added only
			// to the body.
			jsonParam.put("validation", ToastUtil.generateValidation(params));

			RequestParams http = new RequestParams();

			http.addBodyParameter("param", jsonParam.toString());
			httpRequest.send(HttpMethod.POST, "http://mall-server.example:8090/MallSrv.ashx", http,
					new SignatureCallback());
		} catch (Exception e) {
			// Uses the "PersonalizedSignature" action so listeners see the same failure as one
			// from SignatureCallback.
			Intent intent = new Intent("PersonalizedSignature");
			intent.putExtra("action_result", false);
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
		}
	}

	/**
	 * 意见反馈
	 * 
	 */
	public static void submitFeedback(String feedbackName, String phone,
			String feedbackText) {
		try {
			HttpUtils httpRequest = new HttpUtils(60000);
			// Each call gets its own random code, shared between the signed map and the body.
			String randomCode = ToastUtil.generateRandomCode();
			/*
			 * 参数按键名排序，用于生成validation
			 */
			Map<String, String> params = new TreeMap<String, String>(
					new FeedbackParamComparator());

			// FeedbackParamComparator orders keys exactly as the other comparators do: action,
			// appVersion, feedbackName, feedbackText, from, passTag, phone, randomCode, and so on.
			params.put("userId", TApplication.instance.userId);
			params.put("userToken", TApplication.instance.userToken);
			params.put("action", "feedback");
			params.put("randomCode", randomCode);
			params.put("feedbackName", feedbackName);
			params.put("phone", phone);
			params.put("feedbackText", feedbackText);
			params.put("version", "1.0.1");
			params.put("token", StringHolder.token);
			params.put("appVersion", TApplication.instance.appVersion);
			params.put("passTag", "0");
			params.put("from", "Android");

			JSONObject jsonParam = new JSONObject();
			jsonParam.put("feedbackName", feedbackName);
			jsonParam.put("phone", phone);
			jsonParam.put("feedbackText", feedbackText);
			jsonParam.put("from", "Android");
			jsonParam.put("action", "feedback");
			jsonParam.put("userId", TApplication.instance.userId);
			jsonParam.put("userToken", TApplication.instance.userToken);
			jsonParam.put("randomCode", randomCode);
			jsonParam.put("version", "1.0.1");
			jsonParam.put("passTag", "0");
			jsonParam.put("token", StringHolder.token);
			jsonParam.put("appVersion", TApplication.instance.appVersion);
			// All three user inputs are signed as given; the validation is taken only after they
			// are in the map.
			jsonParam.put("validation", ToastUtil.generateValidation(params));

			RequestParams http = new RequestParams();

			http.addBodyParameter("param", jsonParam.toString());
			httpRequest.send(HttpMethod.POST, "http://mall-server.example:8090/MallSrv.ashx", http,
					new FeedbackCallback());
		} catch (Exception e) {
			// Failure goes out as "FeedBack", the action FeedbackCallback also uses, so a single
			// receiver covers both paths.
			Intent intent = new Intent("FeedBack");
			intent.putExtra("action_result", false);
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
		}
	}

	/**
	 * 修改昵称
	 * 
	 */
	public static void updateVipName(String username) {
		try {
			HttpUtils httpRequest = new HttpUtils(60000);
			String randomCode = ToastUtil.generateRandomCode();
			/*
			 * 参数按键名排序，用于生成validation
			 */
			Map<String, String> params = new TreeMap<String, String>(
					new VipNameParamComparator());

			// Keys sort as action, appVersion, from, passTag, randomCode, token, userId, username,
			// userToken, version.
			params.put("userId", TApplication.instance.userId);
			params.put("userToken", TApplication.instance.userToken);
			params.put("action", "updatevipname");
			params.put("randomCode", randomCode);
			params.put("username", username);
			params.put("version", "1.0.1");
			params.put("token", StringHolder.token);
			params.put("appVersion", TApplication.instance.appVersion);
			params.put("passTag", "0");
			params.put("from", "Android");

			JSONObject jsonParam = new JSONObject();
			jsonParam.put("username", username);
			jsonParam.put("from", "Android");
			jsonParam.put("action", "updatevipname");
			jsonParam.put("userId", TApplication.instance.userId);
			jsonParam.put("userToken", TApplication.instance.userToken);
			jsonParam.put("randomCode", randomCode);
			jsonParam.put("version", "1.0.1");
			jsonParam.put("passTag", "0");
			jsonParam.put("token", StringHolder.token);
			jsonParam.put("appVersion", TApplication.instance.appVersion);
			// As in the other methods, this must stay after the last params.put.
			jsonParam.put("validation", ToastUtil.generateValidation(params));

			RequestParams http = new RequestParams();

			http.addBodyParameter("param", jsonParam.toString());
			httpRequest.send(HttpMethod.POST, "http://mall-server.example:8090/MallSrv.ashx", http,
					new VipNameCallback());
		} catch (Exception e) {
			// Reported as "ModificationUserName", matching the action VipNameCallback uses.
			Intent intent = new Intent("ModificationUserName");
			intent.putExtra("action_result", false);
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
		}
	}

}
