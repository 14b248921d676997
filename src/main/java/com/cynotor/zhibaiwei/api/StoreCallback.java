/*
 * Converts the reply to a store-detail request into a "myStore" broadcast. On success, key_data
 * holds StoreDetailParser.parseStoreDetail's result built from the raw reply. On a server error it
 * holds the error text, and on unparsable JSON a fixed message. Receivers must check action_result
 * before treating key_data as store data. A network failure carries no key_data.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.StoreDetailParser;

import org.json.JSONException;
import org.json.JSONObject;

class StoreCallback extends RequestCallBack {
	@Override
	public void onFailure(HttpException error, String msg) {
		Intent intent = new Intent("myStore");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String result = (String) responseInfo.result;
		DebugLog.log("token", result);
		try {
			JSONObject jobj = new JSONObject(result);
			// A reply without a "response" key throws and reaches the catch branch.
			String error = jobj.getString("response");

			Intent intent = new Intent("myStore");
			if (!TextUtils.isEmpty(error) && !error.equals("null")) {
				intent.putExtra("key_data", error);
				intent.putExtra("action_result", false);
			} else {
				// The parser gets the raw string, so it parses the reply again independently of
				// jobj.
				intent.putExtra("key_data", StoreDetailParser.parseStoreDetail(result));
				intent.putExtra("action_result", true);
			}
			TApplication.instance.sendBroadcast(intent);
		} catch (JSONException e) {
			Intent intent = new Intent("myStore");
			intent.putExtra("key_data", "获取数据失败");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
			e.printStackTrace();
		}
	}
}
