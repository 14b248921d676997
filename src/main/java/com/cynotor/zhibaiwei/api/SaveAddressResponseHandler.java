/*
 * Reports the save-address reply as a saveAddress broadcast with a single boolean action_result
 * and no key_data. Any HTTP failure or unreadable body reports false.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class SaveAddressResponseHandler extends com.lidroid.xutils.http.callback.RequestCallBack {

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		Intent intent = new Intent("saveAddress");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo result) {
		String response = (String) result.result;
		DebugLog.log("address", response);
		try {
			JSONObject jsonObject = new JSONObject(response);
			// Only response is read, and it must be present or JSONException takes the failure
			// path. A JSON null reads back as the string null, so {"response":null} and
			// {"response":""} both count as success.
			String errorMessage = jsonObject.getString("response");
			Intent intent = new Intent("saveAddress");
			// a non-empty "response" carries an error message
			if (errorMessage.equals("null") || TextUtils.isEmpty(errorMessage)) {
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
