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

public class EvaluateStoreRequest {
	
	/**
	 * @param enterpriseId 商家Id
	 * @param storeId 门店Id
	 * @param scoreType 评论类型
	 */
	public static void loadEstimateStoreList(final String enterpriseId, final String storeId, 
			final int scoreType, final int page, final int pageNum) {
		HttpUtils httpclient = null;
		String url;
		try {
			httpclient = new HttpUtils(60000);
			final String rc = ToastUtil.generateRandomCode();

			url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数
			Map<String, Object> par_map = new TreeMap<String, Object>(new CaseInsensitiveComparator());
			if (TApplication.instance.userId != null)
				par_map.put("userId", TApplication.instance.userId);
			if (TApplication.instance.userToken != null)
				par_map.put("userToken", TApplication.instance.userToken);
			par_map.put("action", "setestimatestorelist");
			par_map.put("randomCode", rc);
			par_map.put("version", "1.0.1");
			par_map.put("token", StringHolder.value);
			par_map.put("appVersion", TApplication.instance.appVersion);
			par_map.put("passTag", "0");
			par_map.put("from", "Android");
			par_map.put("enterpriseId", enterpriseId);
			par_map.put("storeId", storeId);
			par_map.put("scoreType", scoreType);
			par_map.put("page", page);
			par_map.put("pageNum", pageNum);

			JSONObject param_jsonobj = new JSONObject();
			param_jsonobj.put("enterpriseId", enterpriseId);
			param_jsonobj.put("storeId", storeId);
			param_jsonobj.put("scoreType", scoreType);
			param_jsonobj.put("page", page);
			param_jsonobj.put("pageNum", pageNum);
			param_jsonobj.put("from", "Android");
			param_jsonobj.put("action", "setestimatestorelist");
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
			DebugLog.log("login111", param_jsonobj.toString());
			
			httpclient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, rp, new EvaluateListCallback(scoreType));
		} catch (Exception e) {
			Intent animeIntent = new Intent("evaluate");
			animeIntent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(animeIntent);
		}
	}
}
