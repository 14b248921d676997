package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.b.a.d.h;
import com.b.a.d.a.d;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class OrderQueryCallback extends d {
	@Override
	public void a(com.b.a.c.b error, String msg) {
		Intent intent = new Intent("orderquery");
		intent.putExtra("action_result", false);
		intent.setPackage(TApplication.instance.getPackageName());
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void a(h responseInfo) {
		String res = (String) responseInfo.a;
		DebugLog.log("token", res);
		try {
			JSONObject resNoticeJson = new JSONObject(res);
			String notice = resNoticeJson.getString("response");
			Intent intent;
			if (TextUtils.isEmpty(notice) || notice.equals("null")) {
				intent = new Intent("orderquery");
				intent.putExtra("action_result", true);
				intent.setPackage(TApplication.instance.getPackageName());
				TApplication.instance.sendBroadcast(intent);
			} else {
				intent = new Intent("orderquery");
				intent.putExtra("action_result", false);
				intent.setPackage(TApplication.instance.getPackageName());
				TApplication.instance.sendBroadcast(intent);
			}

		} catch (JSONException e) {
			Intent intent = new Intent("orderquery");
			intent.putExtra("action_result", false);
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
			e.printStackTrace();
		}
	}
}
