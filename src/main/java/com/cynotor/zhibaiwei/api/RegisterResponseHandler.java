/*
 * Turns the registration reply into an action_register broadcast whose action_result is the
 * server's bResult, with the server's response text in key_data when there is one. An HTTP failure
 * or unparseable JSON sends false with a fixed message.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseHandler extends com.lidroid.xutils.http.callback.RequestCallBack {

	final AccountService owner;

	RegisterResponseHandler(AccountService accountService) {
		owner = accountService;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		Intent intent = new Intent("action_register");
		intent.putExtra("key_data", "注册失败，请重新注册");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo result) {
		String response = (String) result.result;
		try {
			DebugLog.log("token", response);
			JSONObject jsonObject = new JSONObject(response);
			// Both bResult and response must be present; if either is missing, JSONException takes
			// the failure path.
			boolean bResult = jsonObject.getBoolean("bResult");
			String errorMessage = jsonObject.getString("response");
			Intent intent = new Intent("action_register");

			// A JSON null reads back as the string null, so {"bResult":true,"response":null} sends
			// true with no key_data, while any non-empty text is passed on whatever bResult is.
			if (!(TextUtils.isEmpty(errorMessage)) && !(errorMessage.equals("null"))) {
				intent.putExtra("key_data", errorMessage);
				intent.putExtra("action_result", bResult);
			} else {
				intent.putExtra("action_result", bResult);
			}

			TApplication.instance.sendBroadcast(intent);
		} catch (JSONException ex) {
			Intent intent = new Intent("action_register");
			intent.putExtra("key_data", "注册失败，请重新注册");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}

	}

}
