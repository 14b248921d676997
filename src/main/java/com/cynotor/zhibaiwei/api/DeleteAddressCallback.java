/*
 * Maps the server's reply to a delete-address request onto a "deleteAddress" broadcast whose
 * boolean action_result is true only when the reply's "response" field is empty or the text
 * "null".
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteAddressCallback extends com.lidroid.xutils.http.callback.RequestCallBack {

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException v, String s) {

		Intent intent = new Intent("deleteAddress");
		intent.putExtra("action_result", false);
		
		TApplication.instance.sendBroadcast(intent);

	}
	
	@Override 
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo v) {

		String jsonResult = (String) v.result;
		
		DebugLog.log("address", jsonResult);
		
		try {
			
			JSONObject jsonObj = new JSONObject(jsonResult);
			// getString throws when "response" is absent, and the catch below turns that into a
			// false result. A JSON null value comes back as the text "null", hence that check. For
			// example, {"response":""} gives true and {"response":"failed"} gives false.
			String respMsg = jsonObj.getString("response");
			
			Intent intent = new Intent("deleteAddress");
			// an empty or "null" response means success
			if(respMsg.equals("null") || TextUtils.isEmpty(respMsg)) {
				intent.putExtra("action_result", true);
			} else {
				intent.putExtra("action_result", false);
			}
			
			TApplication.instance.sendBroadcast(intent);
			
		} catch (JSONException e) {

			Intent intent = new Intent("deleteAddress");
			intent.putExtra("action_result", false);
			
			TApplication.instance.sendBroadcast(intent);
			
			
		}

	}

}
