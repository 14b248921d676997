package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.b.a.c_2;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class BranchIndexApi {

	public static void fetchBranchIndex(String enterpriseId, String storeId) {

		try {
			c_2 httpUtils = new c_2(60000);
			String randomCode = ToastUtil.createRandomCode();

			Map<String, Object> paramMap = new TreeMap<String, Object>(new BranchIndexParamComparator());
			if (TApplication.instance.userId != null) {
				paramMap.put("userId", TApplication.instance.userId);
			}
			if (TApplication.instance.userToken != null) {
				paramMap.put("userToken", TApplication.instance.userToken);
			}
			paramMap.put("action", "getbranchindex");
			paramMap.put("randomCode", randomCode);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.value);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("enterpriseId", enterpriseId);
			paramMap.put("storeId", storeId);
			paramMap.put("passTag", "0");
			paramMap.put("from", "Android");

			JSONObject jsonObject = new JSONObject();
			jsonObject.put("from", "Android");
			jsonObject.put("action", "getbranchindex");
			jsonObject.put("userId", TApplication.instance.userId);
			jsonObject.put("userToken", TApplication.instance.userToken);
			jsonObject.put("randomCode", randomCode);
			jsonObject.put("version", "1.0.1");
			jsonObject.put("passTag", "0");
			jsonObject.put("token", StringHolder.value);
			jsonObject.put("enterpriseId", enterpriseId);
			jsonObject.put("storeId", storeId);
			jsonObject.put("appVersion", TApplication.instance.appVersion);
			jsonObject.put("validation", ToastUtil.createValidation(paramMap));

			com.b.a.d.f params = new com.b.a.d.f();
			params.a("param", jsonObject.toString());

			httpUtils.a(com.b.a.d.b.d.POST, "http://www.shop.example:8090/MallSrv.ashx", params,
					new StoreCallback());
		} catch (Exception ex) {

			Intent intent = new Intent("myStore");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}

}
