/*
 * Turns the confirm-order reply into a "getconfirmorder" broadcast. Transport failure or
 * unparsable JSON sends action_result=false. Otherwise the "response" field decides: a non-empty
 * value is forwarded as error text, and an empty or null value lets OrderDetailParser build a
 * HomeData from the whole body.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.model.HomeData;
import com.cynotor.zhibaiwei.parse.OrderDetailParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class ConfirmOrderCallback extends RequestCallBack {
	@Override
	public void onFailure(HttpException error, String msg) {
		Intent intent = new Intent("getconfirmorder");
		intent.putExtra("action_result", false);
		intent.setPackage(TApplication.instance.getPackageName());
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String result = (String) responseInfo.result;
		DebugLog.log("login", result);
		try {
			JSONObject json = new JSONObject(result);
			// getString throws JSONException when the key is missing, which lands in the catch
			// below; a JSON null comes back as the text "null".
			String s = json.getString("response");
			HomeData data = null;
			Intent intent = new Intent("getconfirmorder");
			// Example: "response":"no stock" gives false with that String as key_data, while "" or
			// null gives true with a HomeData. Receivers must read action_result before casting
			// key_data.
			if (!TextUtils.isEmpty(s) && !s.equals("null")) {
				intent.putExtra("action_result", false);
				intent.putExtra("key_data", s);
			} else {
				data = OrderDetailParser.parseOrderDetail(result);
				intent.putExtra("action_result", true);
				intent.putExtra("key_data", data);
			}
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
		} catch (JSONException e) {
			Intent intent = new Intent("getconfirmorder");
			// On unparsable JSON, key_data carries a fixed failure message instead of the server
			// text.
			intent.putExtra("key_data", "获取数据失败");
			intent.putExtra("action_result", false);
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
			e.printStackTrace();
		}
	}
}
