package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class AuthCodeResponseHandler extends com.b.a.d.a.d {

	final AccountService owner;

	AuthCodeResponseHandler(AccountService accountservice) {
		owner = accountservice;
	}

	@Override
	public void a(com.b.a.c.b error, String msg) {
		Intent intent = new Intent("action_code");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void a(com.b.a.d.h result) {
		String response = (String) result.a;
		DebugLog.log("login", response);
		try {
			JSONObject jsonObject = new JSONObject(response);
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
