/*
 * Turns the reply to the home page's recommended-products request into an
 * "action_title_recommend_product" broadcast. A network failure sends action_result false with a
 * message. Any reply body is parsed by ProductBundleParser into a Bundle that is sent as key_data
 * with action_result true.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.os.Bundle;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.ProductBundleParser;

class RecommendProductCallback extends com.lidroid.xutils.http.callback.RequestCallBack {
	/**
	 * Holds the HomeRequestManager that sent the request.
	 */
	final HomeRequestManager manager;
	RecommendProductCallback(HomeRequestManager homeRequestManager) {
		super();
		this.manager = homeRequestManager;
	}
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		Intent imgIntent = new Intent("action_title_recommend_product");
		imgIntent.putExtra("key_data", "联网访问失败");
		imgIntent.putExtra("action_result", false);
		DebugLog.log("tag", "首页推荐商品数据");
		TApplication.instance.sendBroadcast(imgIntent);
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo httpResponse) {	
		String result = (String) httpResponse.result;
		DebugLog.log("token", result);
		// Success is reported whenever a reply arrives. What the Bundle holds depends on what
		// parseProductBundle makes of the body.
		Bundle recommendbundle = ProductBundleParser.parseProductBundle(result);
		Intent imgIntent = new Intent("action_title_recommend_product");
		imgIntent.putExtra("key_data", recommendbundle);
		imgIntent.putExtra("action_result", true);
		TApplication.instance.sendBroadcast(imgIntent);
	}
}
