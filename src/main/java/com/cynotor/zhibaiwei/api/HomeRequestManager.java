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

public class HomeRequestManager {
	public static HomeRequestManager instance = null;

	private HomeRequestManager() {

	}

	public static synchronized HomeRequestManager getInstance() {
		if (instance == null) {
			instance = new HomeRequestManager();
		}
		return instance;
	}

	/**
	 * 获取广告Banner内容
	 */
	public void loadAdvert(int version) {
		HttpUtils httpclient = null;
		String url;
		try {
			httpclient = new HttpUtils(60000);
			final String rc = ToastUtil.generateRandomCode();

			url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数
			Map<String, Object> par_map = new TreeMap<String, Object>(new CaseSensitiveComparator(this));
			if (version != 0) {
				par_map.put("advVersion", version);
			}
			if (TApplication.instance.latitude == 0) {
				par_map.put("longitude", 0);
			} else {
				par_map.put("longitude", TApplication.instance.latitude);
			}
			if (TApplication.instance.longitude == 0) {
				par_map.put("latitude", 0);
			} else {
				par_map.put("latitude", TApplication.instance.longitude);
			}
			if (TApplication.instance.userId != null)
				par_map.put("userId", TApplication.instance.userId);
			if (TApplication.instance.userToken != null)
				par_map.put("userToken", TApplication.instance.userToken);
			par_map.put("action", "getadvlst");
			par_map.put("randomCode", rc);
			par_map.put("version", "1.0.1");
			par_map.put("token", StringHolder.value);
			par_map.put("appVersion", TApplication.instance.appVersion);
			par_map.put("passTag", "0");
			par_map.put("from", "Android");

			JSONObject param_jsonobj = new JSONObject();
			param_jsonobj.put("from", "Android");
			param_jsonobj.put("advVersion", version);
			param_jsonobj.put("longitude", TApplication.instance.latitude);
			param_jsonobj.put("latitude", TApplication.instance.longitude);
			param_jsonobj.put("vipDefaultAddr", null);
			param_jsonobj.put("action", "getadvlst");
			param_jsonobj.put("userId", TApplication.instance.userId);
			param_jsonobj.put("userToken", TApplication.instance.userToken);
			param_jsonobj.put("randomCode", rc);
			param_jsonobj.put("version", "1.0.1");
			param_jsonobj.put("passTag", "0");
			param_jsonobj.put("token", StringHolder.value);
			param_jsonobj.put("appVersion", TApplication.instance.appVersion);
			param_jsonobj.put("validation", ToastUtil.generateValidation(par_map));
			DebugLog.log("token", param_jsonobj.toString());

			final com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
			rp.addBodyParameter("param", param_jsonobj.toString());

			httpclient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, rp, new AdvertCallback());
		} catch (Exception e) {
			Intent imgIntent = new Intent("action_adver");
			imgIntent.putExtra("key_data", "获取数据失败，请重新刷新");
			imgIntent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(imgIntent);
			com.crash.report.agent.CrashReporter.uploadFiles(true);
		}
	}

	/**
	 * 首页的推荐商品列表
	 */
	public void loadRecommendProducts(String titleId, String titleName, String titleStyle, 
			String titleTag, String sortType, int page, int pageNum, String key) {
		HttpUtils httpclient = null;
		String url;
		try {
			httpclient = new HttpUtils(60000);
			final String rc = ToastUtil.generateRandomCode();

			url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数

			Map<String, Object> par_map = new TreeMap<String, Object>(new RecommendProductComparator());
			if (TApplication.instance.latitude == 0) {
				par_map.put("longitude", 0);
			} else {
				par_map.put("longitude", TApplication.instance.latitude);
			}
			if (TApplication.instance.longitude == 0) {
				par_map.put("latitude", 0);
			} else {
				par_map.put("latitude", TApplication.instance.longitude);
			}
			if (TApplication.instance.userId != null) {
				par_map.put("userId", TApplication.instance.userId);
			}
			if (TApplication.instance.userToken != null) {
				par_map.put("userToken", TApplication.instance.userToken);
			}
			if (key != null) {
				par_map.put("key", key);
			}
			par_map.put("action", "getindexdetail");
			par_map.put("randomCode", rc);
			par_map.put("version", "1.0.1");
			par_map.put("token", StringHolder.value);
			par_map.put("appVersion", TApplication.instance.appVersion);
			par_map.put("titleId", titleId);
			par_map.put("titleName", titleName);
			par_map.put("titleStyle", titleStyle);
			par_map.put("titleTag", titleTag);
			par_map.put("sortType", sortType);
			par_map.put("pageNum", pageNum);
			par_map.put("page", page);
			par_map.put("passTag", "0");
			par_map.put("from", "Android");

			JSONObject param_jsonobj = new JSONObject();
			param_jsonobj.put("from", "Android");
			param_jsonobj.put("longitude", TApplication.instance.latitude);
			param_jsonobj.put("latitude", TApplication.instance.longitude);
			param_jsonobj.put("action", "getindexdetail");
			param_jsonobj.put("userId", TApplication.instance.userId);
			param_jsonobj.put("userToken", TApplication.instance.userToken);
			param_jsonobj.put("randomCode", rc);
			param_jsonobj.put("version", "1.0.1");
			param_jsonobj.put("passTag", "0");
			param_jsonobj.put("token", StringHolder.value);
			param_jsonobj.put("titleId", titleId);
			param_jsonobj.put("titleName", titleName);
			param_jsonobj.put("titleStyle", titleStyle);
			param_jsonobj.put("titleTag", titleTag);
			param_jsonobj.put("sortType", sortType);
			param_jsonobj.put("pageNum", pageNum);
			param_jsonobj.put("page", page);
			param_jsonobj.put("key", key);
			param_jsonobj.put("appVersion", TApplication.instance.appVersion);
			param_jsonobj.put("validation", ToastUtil.generateValidation(par_map));
			DebugLog.log("tag", param_jsonobj.toString());

			final com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
			rp.addBodyParameter("param", param_jsonobj.toString());
			DebugLog.log("token", param_jsonobj.toString());
			httpclient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, rp, new RecommendProductCallback(this));
		} catch (Exception e) {
			Intent imgIntent = new Intent("action_title_recommend_product");
			imgIntent.putExtra("key_data", "联网访问失败");
			imgIntent.putExtra("action_result", false);
			DebugLog.log("tag", "获取数据失败，请重新刷新");
			TApplication.instance.sendBroadcast(imgIntent);
			com.crash.report.agent.CrashReporter.uploadFiles(true);

		}
	}

	/**
	 * 首页分类具体数据
	 */
	public void loadIndexDetail(String titleId, String titleName, String titleStyle, 
			String titleTag, String sortType, int page, int pageNum, int dataType, String key) {
		HttpUtils httpclient = null;
		String url;
		try {
			httpclient = new HttpUtils(60000);
			final String rc = ToastUtil.generateRandomCode();

			url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数

			Map<String, Object> par_map = new TreeMap<String, Object>(new AdvertKeyComparator());
			if (TApplication.instance.latitude == 0) {
				par_map.put("longitude", 0);
			} else {
				par_map.put("longitude", TApplication.instance.latitude);
			}
			if (TApplication.instance.longitude == 0) {
				par_map.put("latitude", 0);
			} else {
				par_map.put("latitude", TApplication.instance.longitude);
			}
			if (TApplication.instance.userId != null) {
				par_map.put("userId", TApplication.instance.userId);
			}
			if (TApplication.instance.userToken != null) {
				par_map.put("userToken", TApplication.instance.userToken);
			}
			par_map.put("action", "getindexdetail");
			par_map.put("randomCode", rc);
			par_map.put("version", "1.0.1");
			par_map.put("token", StringHolder.value);
			par_map.put("appVersion", TApplication.instance.appVersion);
			par_map.put("titleId", titleId);
			par_map.put("titleName", titleName);
			par_map.put("titleStyle", titleStyle);
			par_map.put("titleTag", titleTag);
			par_map.put("sortType", sortType);
			par_map.put("pageNum", pageNum);
			par_map.put("page", page);
			par_map.put("passTag", "0");
			if (key != null) {
				par_map.put("key", key);
			}
			par_map.put("from", "Android");

			JSONObject param_jsonobj = new JSONObject();
			param_jsonobj.put("from", "Android");
			param_jsonobj.put("key", key);
			param_jsonobj.put("longitude", TApplication.instance.latitude);
			param_jsonobj.put("latitude", TApplication.instance.longitude);
			param_jsonobj.put("action", "getindexdetail");
			param_jsonobj.put("userId", TApplication.instance.userId);
			param_jsonobj.put("userToken", TApplication.instance.userToken);
			param_jsonobj.put("randomCode", rc);
			param_jsonobj.put("version", "1.0.1");
			param_jsonobj.put("passTag", "0");
			param_jsonobj.put("token", StringHolder.value);
			param_jsonobj.put("titleId", titleId);
			param_jsonobj.put("titleName", titleName);
			param_jsonobj.put("titleStyle", titleStyle);
			param_jsonobj.put("titleTag", titleTag);
			param_jsonobj.put("sortType", sortType);
			param_jsonobj.put("pageNum", pageNum);
			param_jsonobj.put("page", page);
			param_jsonobj.put("appVersion", TApplication.instance.appVersion);
			param_jsonobj.put("validation", ToastUtil.generateValidation(par_map));
			DebugLog.log("tag", param_jsonobj.toString());

			final com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
			rp.addBodyParameter("param", param_jsonobj.toString());
			DebugLog.log("token", param_jsonobj.toString());
			httpclient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, rp, new ConcreteDataCallback(dataType));
		} catch (Exception e) {
			Intent imgIntent = new Intent("action_title_concrete_data");
			imgIntent.putExtra("key_data", "获取数据失败，请重新刷新");
			imgIntent.putExtra("action_result", false);
			imgIntent.putExtra("dataType", dataType);
			DebugLog.log("tag", "首页分类具体数据" + dataType);
			TApplication.instance.sendBroadcast(imgIntent);
			com.crash.report.agent.CrashReporter.uploadFiles(true);

		}
	}

	/**
	 * 获取分类数据
	 */
	public void loadTradeDetail(int version) {
		HttpUtils httpclient = null;
		String url;
		try {
			httpclient = new HttpUtils(60000);
			final String rc = ToastUtil.generateRandomCode();

			url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数
			Map<String, Object> par_map = new TreeMap<String, Object>(new TradeDetailComparator());
			if (version != 0) {
				par_map.put("advVersion", version);
			}
			if (TApplication.instance.latitude == 0) {
				par_map.put("longitude", 0);
			} else {
				par_map.put("longitude", TApplication.instance.latitude);
			}
			if (TApplication.instance.longitude == 0) {
				par_map.put("latitude", 0);
			} else {
				par_map.put("latitude", TApplication.instance.longitude);
			}
			if (TApplication.instance.userId != null)
				par_map.put("userId", TApplication.instance.userId);
			if (TApplication.instance.userToken != null)
				par_map.put("userToken", TApplication.instance.userToken);
			par_map.put("action", "gettradedetail");
			par_map.put("randomCode", rc);
			par_map.put("version", "1.0.1");
			par_map.put("token", StringHolder.value);
			par_map.put("appVersion", TApplication.instance.appVersion);
			par_map.put("passTag", "0");
			par_map.put("from", "Android");

			JSONObject param_jsonobj = new JSONObject();
			param_jsonobj.put("from", "Android");
			param_jsonobj.put("advVersion", version);
			param_jsonobj.put("longitude", TApplication.instance.latitude);
			param_jsonobj.put("latitude", TApplication.instance.longitude);
			param_jsonobj.put("vipDefaultAddr", null);
			param_jsonobj.put("action", "gettradedetail");
			param_jsonobj.put("userId", TApplication.instance.userId);
			param_jsonobj.put("userToken", TApplication.instance.userToken);
			param_jsonobj.put("randomCode", rc);
			param_jsonobj.put("version", "1.0.1");
			param_jsonobj.put("passTag", "0");
			param_jsonobj.put("token", StringHolder.value);
			param_jsonobj.put("appVersion", TApplication.instance.appVersion);
			param_jsonobj.put("validation", ToastUtil.generateValidation(par_map));
			DebugLog.log("token", param_jsonobj.toString());

			final com.lidroid.xutils.http.RequestParams rp = new com.lidroid.xutils.http.RequestParams();
			rp.addBodyParameter("param", param_jsonobj.toString());
			httpclient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, rp, new ClassifyTitleCallback());

		} catch (Exception e) {
			com.crash.report.agent.CrashReporter.uploadFiles(true);
			Intent imgIntent = new Intent("action_classify_ltitle");
			imgIntent.putExtra("action_result", false);
			imgIntent.putExtra("key_data", "获取数据失败，请重新刷新");
			TApplication.instance.sendBroadcast(imgIntent);
			com.crash.report.agent.CrashReporter.uploadFiles(true);
		}
	}

	/**
	 * 获取首页样式数据
	 */
	public void loadIndexStyle(int version) {
		HttpUtils httpclient = null;
		try {
			httpclient = new HttpUtils(60000);
			final String rc = ToastUtil.generateRandomCode();

			final String url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数
			Map<String, Object> par_map = new TreeMap<String, Object>(new ClassifyTitleComparator());
			if (version != 0) {
				par_map.put("advVersion", version);
			}
			if (TApplication.instance.latitude == 0) {
				par_map.put("longitude", 0);
			} else {
				par_map.put("longitude", TApplication.instance.latitude);
			}
			if (TApplication.instance.longitude == 0) {
				par_map.put("latitude", 0);
			} else {
				par_map.put("latitude", TApplication.instance.longitude);
			}
			if (TApplication.instance.userId != null)
				par_map.put("userId", TApplication.instance.userId);
			if (TApplication.instance.userToken != null)
				par_map.put("userToken", TApplication.instance.userToken);
			par_map.put("action", "getindexstyle");
			par_map.put("randomCode", rc);
			par_map.put("version", "1.0.1");
			par_map.put("token", StringHolder.value);
			par_map.put("appVersion", TApplication.instance.appVersion);
			par_map.put("passTag", "0");
			par_map.put("from", "Android");

			JSONObject param_jsonobj = new JSONObject();
			param_jsonobj.put("from", "Android");
			param_jsonobj.put("advVersion", version);
			param_jsonobj.put("longitude", TApplication.instance.latitude);
			param_jsonobj.put("latitude", TApplication.instance.longitude);
			param_jsonobj.put("vipDefaultAddr", null);
			param_jsonobj.put("action", "getindexstyle");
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
			DebugLog.log("token", param_jsonobj.toString());
			httpclient.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, rp, new TitleCallback());

		} catch (Exception e) {
			com.crash.report.agent.CrashReporter.uploadFiles(true);
			Intent imgIntent = new Intent("action_title");
			imgIntent.putExtra("action_result", false);
			imgIntent.putExtra("key_data", "获取数据失败，请重新刷新");
			TApplication.instance.sendBroadcast(imgIntent);
			com.crash.report.agent.CrashReporter.uploadFiles(true);
		}

	}
}
