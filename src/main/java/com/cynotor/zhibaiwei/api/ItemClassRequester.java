/*
 * Requests the item categories of one store and lets ItemClassCallback broadcast the result as
 * "getitemcls". The fields go into a case-insensitively ordered TreeMap, which
 * ToastUtil.generateValidation turns into the validation value. The same fields, plus that
 * validation, go into a JSON body sent as the single POST field "param". Any exception while
 * building or queuing the request becomes a failed "getitemcls" broadcast.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class ItemClassRequester {

	/**
	 * 获取商店商品分类列表
	 * 
	 * @param entId
	 *            集团ID
	 * @param shopId
	 *            商店ID
	 */
	public static void requestItemClasses(String entId, String shopId) {
		try {
			// 60000 is the xUtils connection timeout in milliseconds.
			HttpUtils httpUtils = new HttpUtils(60000);
			String randomCode = ToastUtil.generateRandomCode();

			Map<String, Object> params = new TreeMap<String, Object>(
					new ItemClassKeyComparator());
			// The user fields enter the validation map only when set. Android's JSONObject.put
			// drops a key whose value is null, so the body below also omits them for a user who is
			// not logged in.
			if (TApplication.instance.userId != null) {
				params.put("userId", TApplication.instance.userId);
			}
			if (TApplication.instance.userToken != null) {
				params.put("userToken", TApplication.instance.userToken);
			}
			params.put("action", "getitemcls");
			params.put("randomCode", randomCode);
			params.put("version", "1.0.1");
			params.put("token", StringHolder.token);
			params.put("appVersion", TApplication.instance.appVersion);
			// entId and shopId are sent under the server's names enterpriseId and storeId, in both
			// the map and the body.
			params.put("enterpriseId", entId);
			params.put("storeId", shopId);
			params.put("passTag", "0");
			params.put("from", "Android");

			JSONObject jobj = new JSONObject();
			jobj.put("from", "Android");
			jobj.put("action", "getitemcls");
			jobj.put("userId", TApplication.instance.userId);
			jobj.put("userToken", TApplication.instance.userToken);
			jobj.put("randomCode", randomCode);
			jobj.put("version", "1.0.1");
			jobj.put("passTag", "0");
			jobj.put("token", StringHolder.token);
			jobj.put("enterpriseId", entId);
			jobj.put("storeId", shopId);
			jobj.put("appVersion", TApplication.instance.appVersion);
			// The validation is computed from the finished map and added only to the body.
			jobj.put("validation", ToastUtil.generateValidation(params));
			RequestParams re = new RequestParams();
			re.addBodyParameter("param", jobj.toString());
			DebugLog.log("token", jobj.toString());

			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
					"http://www.mall-service.example:8090/MallSrv.ashx", re,
					new ItemClassCallback());

		} catch (Exception e) {
			// This failure broadcast carries no key_data, unlike ItemClassCallback's error
			// branches.
			Intent intent = new Intent("getitemcls");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}
}
