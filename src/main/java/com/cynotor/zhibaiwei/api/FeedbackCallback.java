/*
 * Converts the feedback-submission reply into a "FeedBack" broadcast that carries only the boolean
 * action_result. Failure is reported for transport errors, for bodies that are not JSON or lack a
 * "response" key, and for any non-empty response value. No branch attaches key_data.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class FeedbackCallback extends RequestCallBack {
	@Override
	public void onFailure(HttpException error, String msg) {
		Intent intent = new Intent("FeedBack");
		intent.putExtra("action_result", false);
		intent.setPackage(TApplication.instance.getPackageName());
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String result = (String) responseInfo.result;
		DebugLog.log("token", result);
		try {
			JSONObject json = new JSONObject(result);
			// A JSON null here is returned as the text "null", which is why the test below treats
			// it like an empty value.
			String s = json.getString("response");
			// Example: {"response":"bad phone"} yields false, while {"response":""} or
			// {"response":null} yields true; the server text itself is dropped.
			if (!s.equals("null") && !TextUtils.isEmpty(s)) {
				Intent intent = new Intent("FeedBack");
				intent.putExtra("action_result", false);
				intent.setPackage(TApplication.instance.getPackageName());
				TApplication.instance.sendBroadcast(intent);
			} else {
				Intent intent = new Intent("FeedBack");
				intent.putExtra("action_result", true);
				intent.setPackage(TApplication.instance.getPackageName());
				TApplication.instance.sendBroadcast(intent);
			}
		} catch (JSONException e) {
			Intent intent = new Intent("FeedBack");
			intent.putExtra("action_result", false);
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
			e.printStackTrace();
		}
	}
}
