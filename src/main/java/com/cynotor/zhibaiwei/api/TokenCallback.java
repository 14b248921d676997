package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.b.a.c.b;
import com.b.a.d.a.d;
import com.b.a.d.h;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class TokenCallback extends d {

	@Override
	public void a(b arg0, String arg1) {
		Intent intent = new Intent("action_get_token");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void a(h arg0) {
		String result = (String) arg0.a;
		try {
			DebugLog.log("token", result);
			JSONObject jobj = new JSONObject(result);
			String error = jobj.getString("response");

			Intent intent = new Intent("action_get_token");
			if (!TextUtils.isEmpty(error) && !error.equals("null")) {
				intent.putExtra("action_result", false);
			} else {
				intent.putExtra("action_result", true);
				intent.putExtra("key_data", jobj.getString("token"));
			}
			TApplication.instance.sendBroadcast(intent);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
}
