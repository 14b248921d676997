package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class RegisterResponseHandler extends com.b.a.d.a.d {

	final AccountService owner;

	RegisterResponseHandler(AccountService accountservice) {
		owner = accountservice;
	}

	@Override
	public void a(com.b.a.c.b error, String msg) {
		Intent intent = new Intent("action_register");
		intent.putExtra("key_data", "注册失败，请重新注册");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void a(com.b.a.d.h result) {
		String response = (String) result.a;
		try {
			DebugLog.log("token", response);
			JSONObject jsonObject = new JSONObject(response);
			boolean bResult = jsonObject.getBoolean("bResult");
			String sResponse = jsonObject.getString("response");
			Intent intent = new Intent("action_register");

			if (!(TextUtils.isEmpty(sResponse)) && !(sResponse.equals("null"))) {
				intent.putExtra("key_data", sResponse);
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
