/*
 * Builds and posts two account requests to the same endpoint: one asks for an auth code for a
 * phone number, the other registers a user. Each call draws a fresh random code and copies every
 * request field into a TreeMap ordered by a comparator and into a JSONObject. It adds the
 * validation value computed from the map to the JSON, then posts the JSON text as the single form
 * field param. Replies go to AuthCodeResponseHandler or RegisterResponseHandler, which report
 * through app broadcasts. Any exception while building the request sends the same failure
 * broadcast directly.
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

public class AccountService {

	/**
	 * Created lazily by getInstance; the private constructor leaves getInstance as the way to
	 * obtain it.
	 */
	public static AccountService instance = null;

	private AccountService() {
	}

	/**
	 * Synchronized so that two threads making the first call at the same time cannot each create
	 * an instance.
	 */
	public static synchronized AccountService getInstance() {
		if (null == instance) {
			instance = new AccountService();
		}
		return instance;
	}

	public void requestAuthCode(String phone) {

		try {

			// 6000 ms connection timeout, a tenth of the 60000 that the other request builders
			// pass.
			HttpUtils httpUtils = new HttpUtils(6000);

			// The same randomCode goes into both the map and the JSON, so the validation value
			// covers the code that is actually sent.
			String randomCode = ToastUtil.generateRandomCode();

			// parameters sorted by name, used to compute the validation value
			Map<String, Object> paramMap = new TreeMap<String, Object>(new AuthParamComparator(this));
			// userId and userToken are added only when set; JSONObject.put with a null value
			// leaves the key out, so the map and the JSON carry the same keys either way.
			if (TApplication.instance.userId != null) {
				paramMap.put("userId", TApplication.instance.userId);
			}
			if (TApplication.instance.userToken != null) {
				paramMap.put("userToken", TApplication.instance.userToken);
			}
			paramMap.put("action", "getauthcode");
			paramMap.put("randomCode", randomCode);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.token);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("passTag", "0");
			paramMap.put("phone", phone);
			paramMap.put("from", "Android");

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("from", "Android");
			jsonObject.put("phone", phone);
			jsonObject.put("action", "getauthcode");
			jsonObject.put("randomCode", randomCode);
			jsonObject.put("version", "1.0.1");
			jsonObject.put("passTag", "0");
			jsonObject.put("token", StringHolder.token);
			jsonObject.put("appVersion", TApplication.instance.appVersion);
			jsonObject.put("userId", TApplication.instance.userId);
			jsonObject.put("userToken", TApplication.instance.userToken);
			// Computed last, once the map is complete; validation itself is never part of the map
			// it is derived from.
			jsonObject.put("validation", ToastUtil.generateValidation(paramMap));

			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addBodyParameter("param", jsonObject.toString());
			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://www.shop.example:8090/MallSrv.ashx", params,
					new AuthCodeResponseHandler(this));

		} catch (Exception ex) {
			// Reached when building or sending the request throws: receivers of action_code get
			// action_result false with no key_data, the same as an HTTP failure in
			// AuthCodeResponseHandler.
			Intent intent = new Intent("action_code");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}

	public void register(final String username, final String password, final String authCode, final String welcomeCode,
			boolean sex) {

		try {
			HttpUtils httpUtils = new HttpUtils(6000);

			String randomCode = ToastUtil.generateRandomCode();

			// Keys compare ignoring case, so two keys differing only in case would share one entry
			// and the later put would replace the earlier value.
			Map<String, Object> paramMap = new TreeMap<String, Object>(new RegisterParamComparator(this));
			paramMap.put("action", "reguser");
			paramMap.put("randomCode", randomCode);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.token);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("passTag", "0");
			paramMap.put("username", username);
			paramMap.put("password", password);
			paramMap.put("code", authCode);
			// sex is stored as a Boolean object, and the JSON gets the same boolean value.
			paramMap.put("sex", sex);
			// welcomeCode is optional; when it is null it is absent from the map, and put with
			// null drops it from the JSON as well.
			if (welcomeCode != null) {
				paramMap.put("welcomeCode", welcomeCode);
			}
			paramMap.put("from", "Android");

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("from", "Android");
			jsonObject.put("username", username);
			jsonObject.put("action", "reguser");
			jsonObject.put("randomCode", randomCode);
			jsonObject.put("version", "1.0.1");
			jsonObject.put("passTag", "0");
			jsonObject.put("token", StringHolder.token);
			jsonObject.put("appVersion", TApplication.instance.appVersion);
			// validation is put before password, code and sex, which does no harm: it is computed
			// from paramMap, which already holds them.
			jsonObject.put("validation", ToastUtil.generateValidation(paramMap));
			jsonObject.put("password", password);
			jsonObject.put("code", authCode);
			jsonObject.put("sex", sex);
			jsonObject.put("welcomeCode", welcomeCode);

			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addBodyParameter("param", jsonObject.toString());
			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://www.shop.example:8090/MallSrv.ashx", params,
					new RegisterResponseHandler(this));

		} catch (Exception ex) {
			// The failure carries a fixed message in key_data, matching the failure broadcasts of
			// RegisterResponseHandler.
			Intent intent = new Intent("action_register");
			intent.putExtra("key_data", "注册失败，请重新注册");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}

}
