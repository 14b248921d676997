/*
 * Builds and posts the home screen's requests to the mall service: advertising banners,
 * recommended products, per-category detail data, category (trade) data and the home page style.
 * Every method follows the same steps: create an HttpUtils, make a random code, fill a TreeMap
 * whose key order comes from a method-specific comparator, and pass that map to
 * ToastUtil.generateValidation. It then copies the fields plus the validation into a JSON object
 * posted as the body parameter "param". Replies are handled by a per-method callback. Only
 * exceptions raised while building or sending are handled here, each by broadcasting its own
 * action with action_result false and uploading crash files. Location, user and version values are
 * read from TApplication.instance and StringHolder at call time.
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

public class HomeRequestManager {
	/**
	 * Holds the one instance handed out by getInstance; it stays null until the first call.
	 */
	public static HomeRequestManager instance = null;

	private HomeRequestManager() {

	}

	/**
	 * synchronized so two threads making the first call at the same time cannot each create an
	 * instance.
	 */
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
		HttpUtils httpUtils = null;
		String url;
		try {
			// The argument is the connection timeout in milliseconds, one minute as in the other
			// request methods.
			httpUtils = new HttpUtils(60000);
			final String randomCode = ToastUtil.generateRandomCode();

			url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数
			Map<String, Object> paramMap = new TreeMap<String, Object>(new CaseSensitiveComparator(this));
			// advVersion enters the validation map only when non-zero, but the JSON body always
			// carries it. With version 0 the body has "advVersion":0 and the map has no such key;
			// with version 3 both hold 3.
			if (version != 0) {
				paramMap.put("advVersion", version);
			}
			// A zero longitude is stored as the int literal 0 and any other value as the field
			// itself. Latitude follows the same rule below.
			if (TApplication.instance.longitude == 0) {
				paramMap.put("longitude", 0);
			} else {
				paramMap.put("longitude", TApplication.instance.longitude);
			}
			if (TApplication.instance.latitude == 0) {
				paramMap.put("latitude", 0);
			} else {
				paramMap.put("latitude", TApplication.instance.latitude);
			}
			// User fields join the validation map only when non-null. In the JSON body a null
			// value makes org.json drop the key, so both sides leave it out.
			if (TApplication.instance.userId != null)
				paramMap.put("userId", TApplication.instance.userId);
			if (TApplication.instance.userToken != null)
				paramMap.put("userToken", TApplication.instance.userToken);
			paramMap.put("action", "getadvlst");
			paramMap.put("randomCode", randomCode);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.token);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("passTag", "0");
			paramMap.put("from", "Android");

			JSONObject paramObject = new JSONObject();
			paramObject.put("from", "Android");
			paramObject.put("advVersion", version);
			paramObject.put("longitude", TApplication.instance.longitude);
			paramObject.put("latitude", TApplication.instance.latitude);
			// Putting null removes the key in org.json, so vipDefaultAddr never appears in the
			// body; it is not in the validation map either.
			paramObject.put("vipDefaultAddr", null);
			paramObject.put("action", "getadvlst");
			paramObject.put("userId", TApplication.instance.userId);
			paramObject.put("userToken", TApplication.instance.userToken);
			paramObject.put("randomCode", randomCode);
			paramObject.put("version", "1.0.1");
			paramObject.put("passTag", "0");
			paramObject.put("token", StringHolder.token);
			paramObject.put("appVersion", TApplication.instance.appVersion);
			// Taken last, after the map is complete. A field added to the JSON without a matching
			// map entry is not part of the validation input.
			paramObject.put("validation", ToastUtil.generateValidation(paramMap));
			DebugLog.log("token", paramObject.toString());

			final com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
			requestParams.addBodyParameter("param", paramObject.toString());

			// AdvertCallback handles the reply; this method returns as soon as the request is
			// handed to HttpUtils.
			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, requestParams, new AdvertCallback());
		} catch (Exception e) {
			// A failure while building or sending is reported on "action_adver" with a retry
			// message in key_data, so the banner's receiver gets an answer.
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
		HttpUtils httpUtils = null;
		String url;
		try {
			httpUtils = new HttpUtils(60000);
			final String randomCode = ToastUtil.generateRandomCode();

			url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数

			Map<String, Object> paramMap = new TreeMap<String, Object>(new RecommendProductComparator());
			if (TApplication.instance.longitude == 0) {
				paramMap.put("longitude", 0);
			} else {
				paramMap.put("longitude", TApplication.instance.longitude);
			}
			if (TApplication.instance.latitude == 0) {
				paramMap.put("latitude", 0);
			} else {
				paramMap.put("latitude", TApplication.instance.latitude);
			}
			if (TApplication.instance.userId != null) {
				paramMap.put("userId", TApplication.instance.userId);
			}
			if (TApplication.instance.userToken != null) {
				paramMap.put("userToken", TApplication.instance.userToken);
			}
			// key joins the validation map only when non-null, and the JSON put of a null key
			// below drops it from the body, so the two agree.
			if (key != null) {
				paramMap.put("key", key);
			}
			paramMap.put("action", "getindexdetail");
			paramMap.put("randomCode", randomCode);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.token);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("titleId", titleId);
			paramMap.put("titleName", titleName);
			paramMap.put("titleStyle", titleStyle);
			paramMap.put("titleTag", titleTag);
			paramMap.put("sortType", sortType);
			// page and pageNum are stored as Integer values. The comparator, not this put order,
			// decides where they sit in the map.
			paramMap.put("pageNum", pageNum);
			paramMap.put("page", page);
			paramMap.put("passTag", "0");
			paramMap.put("from", "Android");

			JSONObject paramObject = new JSONObject();
			paramObject.put("from", "Android");
			paramObject.put("longitude", TApplication.instance.longitude);
			paramObject.put("latitude", TApplication.instance.latitude);
			paramObject.put("action", "getindexdetail");
			paramObject.put("userId", TApplication.instance.userId);
			paramObject.put("userToken", TApplication.instance.userToken);
			paramObject.put("randomCode", randomCode);
			paramObject.put("version", "1.0.1");
			paramObject.put("passTag", "0");
			paramObject.put("token", StringHolder.token);
			paramObject.put("titleId", titleId);
			paramObject.put("titleName", titleName);
			paramObject.put("titleStyle", titleStyle);
			paramObject.put("titleTag", titleTag);
			paramObject.put("sortType", sortType);
			paramObject.put("pageNum", pageNum);
			paramObject.put("page", page);
			paramObject.put("key", key);
			paramObject.put("appVersion", TApplication.instance.appVersion);
			paramObject.put("validation", ToastUtil.generateValidation(paramMap));
			DebugLog.log("tag", paramObject.toString());

			final com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
			requestParams.addBodyParameter("param", paramObject.toString());
			DebugLog.log("token", paramObject.toString());
			// The callback is given this manager; both its success and failure paths broadcast
			// "action_title_recommend_product".
			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, requestParams, new RecommendProductCallback(this));
		} catch (Exception e) {
			// Uses the same action and message as RecommendProductCallback.onFailure, so receivers
			// treat a build failure and a network failure alike.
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
		HttpUtils httpUtils = null;
		String url;
		try {
			httpUtils = new HttpUtils(60000);
			final String randomCode = ToastUtil.generateRandomCode();

			url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数

			Map<String, Object> paramMap = new TreeMap<String, Object>(new AdvertKeyComparator());
			// Sends the same fields as loadRecommendProducts, but orders the map by
			// AdvertKeyComparator and sends the reply to ConcreteDataCallback.
			if (TApplication.instance.longitude == 0) {
				paramMap.put("longitude", 0);
			} else {
				paramMap.put("longitude", TApplication.instance.longitude);
			}
			if (TApplication.instance.latitude == 0) {
				paramMap.put("latitude", 0);
			} else {
				paramMap.put("latitude", TApplication.instance.latitude);
			}
			if (TApplication.instance.userId != null) {
				paramMap.put("userId", TApplication.instance.userId);
			}
			if (TApplication.instance.userToken != null) {
				paramMap.put("userToken", TApplication.instance.userToken);
			}
			paramMap.put("action", "getindexdetail");
			paramMap.put("randomCode", randomCode);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.token);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("titleId", titleId);
			paramMap.put("titleName", titleName);
			paramMap.put("titleStyle", titleStyle);
			paramMap.put("titleTag", titleTag);
			paramMap.put("sortType", sortType);
			paramMap.put("pageNum", pageNum);
			paramMap.put("page", page);
			paramMap.put("passTag", "0");
			// key is added to the validation input only when present; the JSON put of a null key
			// leaves it out of the body as well.
			if (key != null) {
				paramMap.put("key", key);
			}
			paramMap.put("from", "Android");

			JSONObject paramObject = new JSONObject();
			paramObject.put("from", "Android");
			paramObject.put("key", key);
			paramObject.put("longitude", TApplication.instance.longitude);
			paramObject.put("latitude", TApplication.instance.latitude);
			paramObject.put("action", "getindexdetail");
			paramObject.put("userId", TApplication.instance.userId);
			paramObject.put("userToken", TApplication.instance.userToken);
			paramObject.put("randomCode", randomCode);
			paramObject.put("version", "1.0.1");
			paramObject.put("passTag", "0");
			paramObject.put("token", StringHolder.token);
			paramObject.put("titleId", titleId);
			paramObject.put("titleName", titleName);
			paramObject.put("titleStyle", titleStyle);
			paramObject.put("titleTag", titleTag);
			paramObject.put("sortType", sortType);
			paramObject.put("pageNum", pageNum);
			paramObject.put("page", page);
			paramObject.put("appVersion", TApplication.instance.appVersion);
			paramObject.put("validation", ToastUtil.generateValidation(paramMap));
			DebugLog.log("tag", paramObject.toString());

			final com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
			requestParams.addBodyParameter("param", paramObject.toString());
			DebugLog.log("token", paramObject.toString());
			// dataType never enters the map or the body. It goes only to ConcreteDataCallback and,
			// on failure, into the broadcast below.
			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, requestParams, new ConcreteDataCallback(dataType));
		} catch (Exception e) {
			Intent imgIntent = new Intent("action_title_concrete_data");
			imgIntent.putExtra("key_data", "获取数据失败，请重新刷新");
			imgIntent.putExtra("action_result", false);
			// dataType lets receivers of "action_title_concrete_data" tell which request failed
			// when several were sent.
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
		HttpUtils httpUtils = null;
		String url;
		try {
			httpUtils = new HttpUtils(60000);
			final String randomCode = ToastUtil.generateRandomCode();

			url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数
			Map<String, Object> paramMap = new TreeMap<String, Object>(new TradeDetailComparator());
			// As in loadAdvert, advVersion enters the validation map only when non-zero, while the
			// body always carries it.
			if (version != 0) {
				paramMap.put("advVersion", version);
			}
			if (TApplication.instance.longitude == 0) {
				paramMap.put("longitude", 0);
			} else {
				paramMap.put("longitude", TApplication.instance.longitude);
			}
			if (TApplication.instance.latitude == 0) {
				paramMap.put("latitude", 0);
			} else {
				paramMap.put("latitude", TApplication.instance.latitude);
			}
			if (TApplication.instance.userId != null)
				paramMap.put("userId", TApplication.instance.userId);
			if (TApplication.instance.userToken != null)
				paramMap.put("userToken", TApplication.instance.userToken);
			paramMap.put("action", "gettradedetail");
			paramMap.put("randomCode", randomCode);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.token);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("passTag", "0");
			paramMap.put("from", "Android");

			JSONObject paramObject = new JSONObject();
			paramObject.put("from", "Android");
			paramObject.put("advVersion", version);
			paramObject.put("longitude", TApplication.instance.longitude);
			paramObject.put("latitude", TApplication.instance.latitude);
			paramObject.put("vipDefaultAddr", null);
			paramObject.put("action", "gettradedetail");
			paramObject.put("userId", TApplication.instance.userId);
			paramObject.put("userToken", TApplication.instance.userToken);
			paramObject.put("randomCode", randomCode);
			paramObject.put("version", "1.0.1");
			paramObject.put("passTag", "0");
			paramObject.put("token", StringHolder.token);
			paramObject.put("appVersion", TApplication.instance.appVersion);
			paramObject.put("validation", ToastUtil.generateValidation(paramMap));
			DebugLog.log("token", paramObject.toString());

			final com.lidroid.xutils.http.RequestParams requestParams = new com.lidroid.xutils.http.RequestParams();
			requestParams.addBodyParameter("param", paramObject.toString());
			// ClassifyTitleCallback receives the reply to the "gettradedetail" action.
			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, requestParams, new ClassifyTitleCallback());

		} catch (Exception e) {
			com.crash.report.agent.CrashReporter.uploadFiles(true);
			// Receivers of "action_classify_ltitle" get action_result false and a retry message in
			// key_data.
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
		HttpUtils httpUtils = null;
		try {
			httpUtils = new HttpUtils(60000);
			final String randomCode = ToastUtil.generateRandomCode();

			final String url = "http://www.mall.example:8090/MallSrv.ashx";
			// 组织url参数
			Map<String, Object> paramMap = new TreeMap<String, Object>(new ClassifyTitleComparator());
			// Fields match loadTradeDetail apart from the action "getindexstyle" and the
			// ClassifyTitleComparator ordering, including the rule that advVersion is added to the
			// map only when non-zero.
			if (version != 0) {
				paramMap.put("advVersion", version);
			}
			if (TApplication.instance.longitude == 0) {
				paramMap.put("longitude", 0);
			} else {
				paramMap.put("longitude", TApplication.instance.longitude);
			}
			if (TApplication.instance.latitude == 0) {
				paramMap.put("latitude", 0);
			} else {
				paramMap.put("latitude", TApplication.instance.latitude);
			}
			if (TApplication.instance.userId != null)
				paramMap.put("userId", TApplication.instance.userId);
			if (TApplication.instance.userToken != null)
				paramMap.put("userToken", TApplication.instance.userToken);
			paramMap.put("action", "getindexstyle");
			paramMap.put("randomCode", randomCode);
			paramMap.put("version", "1.0.1");
			paramMap.put("token", StringHolder.token);
			paramMap.put("appVersion", TApplication.instance.appVersion);
			paramMap.put("passTag", "0");
			paramMap.put("from", "Android");

			JSONObject paramObject = new JSONObject();
			paramObject.put("from", "Android");
			paramObject.put("advVersion", version);
			paramObject.put("longitude", TApplication.instance.longitude);
			paramObject.put("latitude", TApplication.instance.latitude);
			paramObject.put("vipDefaultAddr", null);
			paramObject.put("action", "getindexstyle");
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
			DebugLog.log("token", paramObject.toString());
			// TitleCallback handles the reply; the body is logged under "token" just before
			// sending.
			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST, url, requestParams, new TitleCallback());

		} catch (Exception e) {
			com.crash.report.agent.CrashReporter.uploadFiles(true);
			// Failures while building or sending are reported on "action_title" with a retry
			// message.
			Intent imgIntent = new Intent("action_title");
			imgIntent.putExtra("action_result", false);
			imgIntent.putExtra("key_data", "获取数据失败，请重新刷新");
			TApplication.instance.sendBroadcast(imgIntent);
			com.crash.report.agent.CrashReporter.uploadFiles(true);
		}

	}
}
