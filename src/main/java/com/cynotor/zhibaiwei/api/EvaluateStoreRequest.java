/*
 * Requests one page of store evaluations for a given enterprise, store and score type from the
 * mall service. It builds a case-insensitively sorted map of the request fields for
 * ToastUtil.generateValidation, then copies the same fields plus the validation into a JSON body
 * posted as "param". The reply goes to EvaluateListCallback together with the score type. Any
 * exception while building or sending becomes an "evaluate" broadcast with action_result false,
 * the same action the callback uses, so receivers see one channel for every outcome.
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

public class EvaluateStoreRequest {
	
	/**
	 * @param enterpriseId 商家Id
	 * @param storeId 门店Id
	 * @param scoreType 评论类型
	 */
	public static void loadEstimateStoreList(final String enterpriseId, final String storeId, 
			final int scoreType, final int page, final int pageNum) {
		HttpUtils httpUtils = null;
		String url;
		try {
			httpUtils = new HttpUtils(60000);
			final String randomCode = ToastUtil.generateRandomCode();

			url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数
			Map<String, Object> paramMap = new TreeMap<String, Object>(new CaseInsensitiveComparator());
			// userId and userToken enter the validation map only when set, so a signed-out user's
			// request is validated without them.
			if (TApplication.instance.userId != null)
				paramMap.put("userId", TApplication.instance.userId);
			if (TApplication.instance.userToken != null)
				paramMap.put("userToken", TApplication.instance.userToken);
			paramMap.put("action", "setestimatestorelist");
			paramMap.put("randomCode", randomCode);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.token);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("passTag", "0");
			paramMap.put("from", "Android");
			paramMap.put("enterpriseId", enterpriseId);
			paramMap.put("storeId", storeId);
			// scoreType, page and pageNum go in as Integer values, which is why this map holds
			// Object rather than String values.
			paramMap.put("scoreType", scoreType);
			paramMap.put("page", page);
			paramMap.put("pageNum", pageNum);

			JSONObject paramObject = new JSONObject();
			paramObject.put("enterpriseId", enterpriseId);
			paramObject.put("storeId", storeId);
			paramObject.put("scoreType", scoreType);
			paramObject.put("page", page);
			paramObject.put("pageNum", pageNum);
			paramObject.put("from", "Android");
			paramObject.put("action", "setestimatestorelist");
			// org.json drops a key whose value is null, so a null userId or userToken is left out
			// of the body too, matching the map.
			paramObject.put("userId", TApplication.instance.userId);
			paramObject.put("userToken", TApplication.instance.userToken);
			paramObject.put("randomCode", randomCode);
			paramObject.put("version", "1.0.1");
			paramObject.put("passTag", "0");
			paramObject.put("token", StringHolder.token);
			paramObject.put("appVersion", TApplication.instance.appVersion);
			paramObject.put("validation", ToastUtil.generateValidation(paramMap));

			final com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
			requestParams.addBodyParameter("param", paramObject.toString());
			DebugLog.log("login111", paramObject.toString());
			
			// scoreType is handed to the callback so its success broadcast can report it.
			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, requestParams, new EvaluateListCallback(scoreType));
		} catch (Exception e) {
			Intent intent = new Intent("evaluate");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}
}
