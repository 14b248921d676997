/*
 * Delivers the result of the "gettoken" request as an "action_get_token" broadcast. On success
 * key_data carries the reply's "token" string. On a server error, or when any JSON step fails, it
 * carries action_result false. A missing "token" key also lands in the catch block.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class TokenCallback extends RequestCallBack {

	@Override
	public void onFailure(HttpException error, String msg) {
		Intent intent = new Intent("action_get_token");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String result = (String) responseInfo.result;
		try {
			DebugLog.log("token", result);
			JSONObject jobj = new JSONObject(result);
			String error = jobj.getString("response");

			Intent intent = new Intent("action_get_token");
			// A non-empty "response" other than the text "null" is treated as a server-side error.
			if (!TextUtils.isEmpty(error) && !error.equals("null")) {
				intent.putExtra("action_result", false);
			} else {
				intent.putExtra("action_result", true);
				intent.putExtra("key_data", jobj.getString("token"));
			}
			TApplication.instance.sendBroadcast(intent);
		} catch (JSONException e) {
			e.printStackTrace();
			// Reusing onFailure makes a parse error produce exactly the broadcast a network
			// failure does. Passing null is harmless because onFailure reads neither argument.
			onFailure(null, e.getMessage());
		}

	}
}
