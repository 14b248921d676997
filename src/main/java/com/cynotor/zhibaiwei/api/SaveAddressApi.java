/*
 * Posts a saveaddress request for the signed-in user with contact name, sex, address text, phone
 * and store coordinates. As in the other request builders, one random code and all fields go into
 * a case-insensitively sorted map, and its validation value is added to a JSON copy of the same
 * fields sent as the param body field. SaveAddressResponseHandler reports the reply; an exception
 * while building broadcasts saveAddress with action_result false.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class SaveAddressApi {

	public static void saveAddress(String addressId, String realName, boolean sex, String addressName,
			String addressDetail, String phone, double storeLatitude, double storeLongitude) {

		try {

			HttpUtils httpUtils = new HttpUtils(60000);
			String randomCode = ToastUtil.generateRandomCode();
			Map<String, Object> paramMap = new TreeMap<String, Object>(new SaveAddressParamComparator());
			// Unlike the other requests, userId and userToken go in unconditionally here; a
			// TreeMap accepts null values, so an unset id is stored as a null entry.
			paramMap.put("userId", TApplication.instance.userId);
			paramMap.put("userToken", TApplication.instance.userToken);
			paramMap.put("action", "saveaddress");
			paramMap.put("randomCode", randomCode);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.token);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("passTag", "0");
			paramMap.put("from", "Android");

			// The coordinates are turned into strings once, and the same strings feed both the map
			// and the JSON; for example, 120.0 becomes "120.0" in each.
			String sStoreLatitude = String.valueOf(storeLatitude);
			String sStoreLongitude = String.valueOf(storeLongitude);
			// addressId enters the validation input only when it is neither null nor empty.
			if (!TextUtils.isEmpty(addressId)) {
				paramMap.put("addressId", addressId);
			}
			paramMap.put("storeLatitude", sStoreLatitude);
			paramMap.put("storeLongitude", sStoreLongitude);
			paramMap.put("realName", realName);
			paramMap.put("sex", sex);
			paramMap.put("addressName", addressName);
			paramMap.put("addressDetail", addressDetail);
			paramMap.put("phone", phone);

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("storeLatitude", sStoreLatitude);
			jsonObject.put("storeLongitude", sStoreLongitude);
			jsonObject.put("addressId", addressId);
			jsonObject.put("realName", realName);
			jsonObject.put("sex", sex);
			jsonObject.put("addressName", addressName);
			jsonObject.put("addressDetail", addressDetail);
			jsonObject.put("phone", phone);
			jsonObject.put("from", "Android");
			jsonObject.put("action", "saveaddress");
			jsonObject.put("userId", TApplication.instance.userId);
			jsonObject.put("userToken", TApplication.instance.userToken);
			jsonObject.put("randomCode", randomCode);
			jsonObject.put("version", "1.0.1");
			jsonObject.put("passTag", "0");
			jsonObject.put("token", StringHolder.token);
			jsonObject.put("appVersion", TApplication.instance.appVersion);
			jsonObject.put("validation", ToastUtil.generateValidation(paramMap));

			com.lidroid.xutils.http.RequestParams params = new com.lidroid.xutils.http.RequestParams();
			params.addBodyParameter("param", jsonObject.toString());
			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://www.shop.example:8090/MallSrv.ashx", params,
					new SaveAddressResponseHandler());

		} catch (Exception ex) {
			Intent intent = new Intent("saveAddress");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}

	}
}
