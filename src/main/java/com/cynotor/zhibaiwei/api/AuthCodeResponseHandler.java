/*
 * Turns the auth-code reply into an action_code broadcast. It sends true with the reply's code
 * string in key_data, or false when the HTTP call fails or the body is not JSON with a code field.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class AuthCodeResponseHandler extends com.lidroid.xutils.http.callback.RequestCallBack {

	final AccountService owner;

	AuthCodeResponseHandler(AccountService accountService) {
		owner = accountService;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		Intent intent = new Intent("action_code");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo result) {
		String response = (String) result.result;
		DebugLog.log("login", response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			// getString throws when code is missing, which lands in the catch; a numeric value is
			// returned in its string form.
			String code = jsonObject.getString("code");
			Intent intent = new Intent("action_code");
			intent.putExtra("key_data", code);
			intent.putExtra("action_result", true);
			TApplication.instance.sendBroadcast(intent);
		} catch (JSONException ex) {
			Intent intent = new Intent("action_code");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}
}
