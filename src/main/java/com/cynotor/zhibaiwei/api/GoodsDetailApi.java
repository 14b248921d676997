/*
 * Posts a signed getgdsdetail request for one product and leaves it to GoodsDetailCallback to
 * broadcast the outcome as "productDetail". The signed fields go into a map sorted ignoring case,
 * and its validation value joins a JSON body sent as the param form field. Unlike the checkout
 * requests, user credentials are optional here.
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

public class GoodsDetailApi {
	public static void getGoodsDetail(String enterprise, String storeId,
			String productId) {

		try {
			HttpUtils httpUtils = new HttpUtils(60 * 1000);
			String rdCode = ToastUtil.generateRandomCode();
			Map<String, String> map = new TreeMap<String, String>(
					new GoodsDetailKeyComparator());
			map.put("action", "getgdsdetail");
			map.put("randomCode", rdCode);
			map.put("version", "1.0.1");
			map.put("token", StringHolder.token);
			map.put("appVersion", TApplication.instance.appVersion);
			// passTag is the text "false" in both the map and the body, where the other requests
			// use "0".
			map.put("passTag", "false");
			map.put("enterpriseId", enterprise);
			map.put("storeId", storeId);
			map.put("productId", productId);

			// userId and userToken are signed only when set, so the request can still be built
			// with no logged-in user.
			if (TApplication.instance.userId != null) {
				map.put("userId", TApplication.instance.userId);
				
			}
			if (TApplication.instance.userToken != null) {
				map.put("userToken", TApplication.instance.userToken);
			}
			
			map.put("from", "Android");
			JSONObject paramObject = new JSONObject();
			paramObject.put("from", "Android");
			paramObject.put("productId", productId);
			paramObject.put("enterpriseId", enterprise);
			paramObject.put("storeId", storeId);
			paramObject.put("action", "getgdsdetail");
			paramObject.put("randomCode", rdCode);
			paramObject.put("version", "1.0.1");
			paramObject.put("passTag", "false");
			paramObject.put("token", StringHolder.token);
			paramObject.put("appVersion", TApplication.instance.appVersion);
			paramObject.put("validation", ToastUtil.generateValidation(map));
			// These puts come after validation, which holds because the map already contains them;
			// a null value makes org.json drop the key, matching its absence from the map.
			paramObject.put("userId", TApplication.instance.userId);
			paramObject.put("userToken", TApplication.instance.userToken);
			DebugLog.log("token", paramObject.toString());
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("param", paramObject.toString());
			httpUtils.send(HttpMethod.POST, "http://mall.example:8090/MallSrv.ashx", requestParams,
					new GoodsDetailCallback());
		} catch (Exception e) {
			// The stack trace is printed before the failure broadcast is sent under productDetail.
			e.printStackTrace();
			Intent intent = new Intent("productDetail");
			intent.putExtra("action_result", false);
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
		}
	}
}
