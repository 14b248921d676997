/*
 * Asks the server to take delivery of one order, identified by order, enterprise and store ids.
 * The common fields plus those three ids go into a case-insensitively sorted map that feeds
 * ToastUtil.generateValidation, and the same values go into the JSON posted as the form field
 * "param". The POST is asynchronous, and TakeDeliveryCallback reports the reply as a
 * "takedelivery" broadcast. If an exception occurs while the request is being built or sent, this
 * class broadcasts action_result false itself.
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

public class TakeDeliveryApi {

	/**
	 * All three ids are sent as given, in both the validation map and the JSON; none is checked
	 * for null or empty here.
	 */
	public static void takeDelivery(String orderId, String enterpriseId, String storeId) {

		try {
			HttpUtils http = new HttpUtils(60000);
			
			// Generated once so that the map and the JSON carry the identical code the validation
			// value was computed from.
			String randomCode = ToastUtil.generateRandomCode();
		
            // keys sorted case-insensitively for the validation value
            Map<String, Object> params = new TreeMap<String, Object>(new TakeDeliveryKeyComparator());
            // Sorted by TakeDeliveryKeyComparator, the map iterates action, appVersion,
            // enterpriseId, from, orderId, passTag, randomCode, storeId, token, userId, userToken,
            // version, whatever the put order.
            params.put("userId", TApplication.instance.userId);
            params.put("userToken", TApplication.instance.userToken);
            params.put("action", "takedelivery");
            params.put("randomCode", randomCode);
            params.put("version", "1.0.1");
            params.put("token", StringHolder.token);
            params.put("appVersion", TApplication.instance.appVersion);
            params.put("passTag", "0");
            params.put("from", "Android");
            
            params.put("orderId", orderId);
            params.put("enterpriseId", enterpriseId);
            params.put("storeId", storeId);
            
			JSONObject json = new JSONObject();
			
			json.put("orderId", orderId);
			json.put("enterpriseId", enterpriseId);
			json.put("storeId", storeId);
			
			json.put("from", "Android");
			json.put("action", "takedelivery");
			json.put("userId", TApplication.instance.userId);
			json.put("userToken", TApplication.instance.userToken);
			json.put("randomCode", randomCode);
			json.put("version", "1.0.1");
			json.put("passTag", "0");
			json.put("token", StringHolder.token);
			json.put("appVersion", TApplication.instance.appVersion);
			
			// Computed before validation itself is put, so the map never includes it. Apart from
			// that key, the map and the JSON must hold the same keys and values.
			json.put("validation", ToastUtil.generateValidation(params));
			
			com.lidroid.xutils.http.RequestParams ft = new com.lidroid.xutils.http.RequestParams();
			ft.addBodyParameter("param", json.toString());

			// log the request without credentials
			JSONObject logJson = new JSONObject(json.toString());
			// The credentials are removed from a reparsed copy only, so the body in ft is
			// unchanged.
			logJson.remove("userToken");
			logJson.remove("token");
			DebugLog.log("token", logJson.toString());
			
			http.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, "http://www.mall.example:8090/MallSrv.ashx", ft, new TakeDeliveryCallback());
			
		} catch (Exception e) {

			// Any exception before the hand-off is swallowed and reported only as a false result.
			Intent intent = new Intent("takedelivery");
			intent.putExtra("action_result", false);
			
			TApplication.instance.sendBroadcast(intent);

		}
		
	}
}
