/*
 * Requests the details of one order identified by order, enterprise and store ids. Those ids and
 * the session fields fill a case-insensitively sorted map, from which a validation is derived. The
 * same fields plus the validation are sent by POST as a JSON "param" form field, and
 * OrderInfoCallback handles the reply.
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

public class OrderInfoRequest {
	
	public static void requestOrderInfo(String orderId,String enterpriseId,String storeId){
		try {
			HttpUtils httpRequest = new HttpUtils(60000);
			String randomCode = ToastUtil.generateRandomCode();
			/*
			 * 参数按键名排序，用于生成validation
			 */
			Map<String, String> params = new TreeMap<String, String>(new OrderInfoParamComparator());
			
			params.put("userId", TApplication.instance.userId);
			params.put("userToken", TApplication.instance.userToken);
			params.put("action", "getorderinfo");
			params.put("randomCode", randomCode);
			// With the lowercase ordering the signed keys run action, appVersion, enterpriseId,
			// from, orderId, passTag, randomCode, storeId, token, userId, userToken, version.
			params.put("orderId", orderId);
			params.put("enterpriseId", enterpriseId);
			params.put("storeId", storeId);
			params.put("version", "1.0.1");
			params.put("token", StringHolder.token);
			params.put("appVersion", TApplication.instance.appVersion);
			params.put("passTag", "0");
			params.put("from", "Android");
			
			JSONObject jsonParam = new JSONObject();
			jsonParam.put("orderId", orderId);
			jsonParam.put("enterpriseId", enterpriseId);
			jsonParam.put("storeId", storeId);
			jsonParam.put("from", "Android");
			jsonParam.put("action", "getorderinfo");
			jsonParam.put("userId", TApplication.instance.userId);
			jsonParam.put("userToken", TApplication.instance.userToken);
			jsonParam.put("randomCode", randomCode);
			jsonParam.put("version", "1.0.1");
			jsonParam.put("passTag", "0");
			jsonParam.put("token", StringHolder.token);
			jsonParam.put("appVersion", TApplication.instance.appVersion);
			// This must come after the last params.put; the validation is not itself part of the
			// signed map.
			jsonParam.put("validation", ToastUtil.generateValidation(params));
			
			RequestParams http = new RequestParams();

			http.addBodyParameter("param", jsonParam.toString());
			httpRequest.send(HttpMethod.POST, "http://mall-server.example:8090/MallSrv.ashx", http,
					new OrderInfoCallback());
		} catch (Exception e) {
			e.printStackTrace();
			// Exceptions from building the JSON or starting the send are logged, then reported as
			// a "getorderinfo" failure, matching what the callback sends on a network error.
			Intent intent = new Intent("getorderinfo");
			intent.putExtra("action_result", false);
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
		}
	}

}
