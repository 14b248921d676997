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

public class AddressRequests {

	/*
	 * 获取地址列表
	 */
	public static void getAddressList() {
		HttpUtils httpclient = null;
		String url;
		try {
			httpclient = new HttpUtils(60000);
			final String rc = ToastUtil.generateRandomCode();

			url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数
			Map<String, String> par_map = new TreeMap<String, String>(new IgnoreCaseComparator());
			par_map.put("userId", TApplication.instance.userId);
			par_map.put("userToken", TApplication.instance.userToken);
			par_map.put("action", "getaddresslist");
			par_map.put("randomCode", rc);
			par_map.put("version", "1.0.1");
			par_map.put("token", StringHolder.value);
			par_map.put("appVersion", TApplication.instance.appVersion);
			par_map.put("passTag", "0");
			par_map.put("from", "Android");

			JSONObject param_jsonobj = new JSONObject();
			param_jsonobj.put("from", "Android");
			param_jsonobj.put("action", "getaddresslist");
			param_jsonobj.put("userId", TApplication.instance.userId);
			param_jsonobj.put("userToken", TApplication.instance.userToken);
			param_jsonobj.put("randomCode", rc);
			param_jsonobj.put("version", "1.0.1");
			param_jsonobj.put("passTag", "0");
			param_jsonobj.put("token", StringHolder.value);
			param_jsonobj.put("appVersion", TApplication.instance.appVersion);
			param_jsonobj.put("validation", ToastUtil.generateValidation(par_map));

			final com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
			rp.addBodyParameter("param", param_jsonobj.toString());
			DebugLog.log("address", param_jsonobj.toString());

			httpclient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, rp, new AddressListCallback());
		} catch (Exception e) {
			Intent addressIntent = new Intent("address");
			addressIntent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(addressIntent);
			com.crash.report.agent.CrashReporter.uploadFiles(true);
		}
	}

	/*
	 * 设置地址
	 */
	public static void setAddress(String addressId) {
		HttpUtils httpclient = null;
		String url;
		try {
			httpclient = new HttpUtils(60000);
			final String rc = ToastUtil.generateRandomCode();

			url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数
			Map<String, String> par_map = new TreeMap<String, String>(new LowerCaseComparator());
			par_map.put("userId", TApplication.instance.userId);
			par_map.put("userToken", TApplication.instance.userToken);
			par_map.put("action", "setaddress");
			par_map.put("randomCode", rc);
			par_map.put("addressId", addressId);
			par_map.put("version", "1.0.1");
			par_map.put("token", StringHolder.value);
			par_map.put("appVersion", TApplication.instance.appVersion);
			par_map.put("passTag", "0");
			par_map.put("from", "Android");

			JSONObject param_jsonobj = new JSONObject();
			param_jsonobj.put("addressId", addressId);
			param_jsonobj.put("from", "Android");
			param_jsonobj.put("action", "setaddress");
			param_jsonobj.put("userId", TApplication.instance.userId);
			param_jsonobj.put("userToken", TApplication.instance.userToken);
			param_jsonobj.put("randomCode", rc);
			param_jsonobj.put("version", "1.0.1");
			param_jsonobj.put("passTag", "0");
			param_jsonobj.put("token", StringHolder.value);
			param_jsonobj.put("appVersion", TApplication.instance.appVersion);
			param_jsonobj.put("validation", ToastUtil.generateValidation(par_map));

			final com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
			rp.addBodyParameter("param", param_jsonobj.toString());
			DebugLog.log("address", param_jsonobj.toString());
			
			httpclient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, rp, new SetAddressCallback());
		} catch (Exception e) {
			Intent addressIntent = new Intent("setaddress");
			addressIntent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(addressIntent);
		}
	}
}
