/*
 * Reduces the orderquery reply to a single boolean broadcast under "orderquery", with no data
 * attached. action_result is true only when the reply parses and its response field is empty or
 * JSON null. A transport failure, a non-empty response, a missing field or invalid JSON all send
 * false.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class OrderQueryCallback extends RequestCallBack {
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		Intent intent = new Intent("orderquery");
		intent.putExtra("action_result", false);
		intent.setPackage(TApplication.instance.getPackageName());
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String res = (String) responseInfo.result;
		DebugLog.log("token", res);
		try {
			JSONObject resNoticeJson = new JSONObject(res);
			// getString turns a JSON null into "null" and throws JSONException when the field is
			// absent, and the catch below maps that to failure.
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
