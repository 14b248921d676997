package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class SaveAddressResponseHandler extends com.b.a.d.a.d {

	@Override
	public void a(com.b.a.c.b error, String msg) {
		Intent intent = new Intent("saveAddress");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void a(com.b.a.d.h result) {
		String response = (String) result.a;
		DebugLog.log("address", response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			String sResponse = jsonObject.getString("response");
			Intent intent = new Intent("saveAddress");
			// a non-empty "response" carries an error message
			if (sResponse.equals("null") || TextUtils.isEmpty(sResponse)) {
				intent.putExtra("action_result", true);
			} else {
				intent.putExtra("action_result", false);
			}
			TApplication.instance.sendBroadcast(intent);
		} catch (JSONException ex) {
			Intent intent = new Intent("saveAddress");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}

}
