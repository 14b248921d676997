/*
 * Maps the reply to a take-delivery request onto a "takedelivery" broadcast. action_result is true
 * only when the reply's "response" field is empty or the text "null". A transport failure, any
 * other response text, or a reply that is not JSON or lacks "response" gives false.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class TakeDeliveryCallback extends com.lidroid.xutils.http.callback.RequestCallBack {

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException v, String s) {

		Intent intent = new Intent("takedelivery");
		intent.putExtra("action_result", false);
		
		TApplication.instance.sendBroadcast(intent);

	}
	
	@Override 
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo v) {

		String jsonResult = (String) v.result;
		DebugLog.log("token", jsonResult);
		
		try {
			
			JSONObject jsonObj = new JSONObject(jsonResult);
			// getString throws when the key is absent, and a JSON null comes back as the text
			// "null". So {"response":null} gives true, {"response":"no"} gives false, and {}
			// reaches the catch.
			String response = jsonObj.getString("response");
			// an empty or "null" response means success
			if(TextUtils.isEmpty(response) || response.equals("null")) {
				Intent intent = new Intent("takedelivery");
				intent.putExtra("action_result", true);
				
				TApplication.instance.sendBroadcast(intent);	
			} else {
				Intent intent = new Intent("takedelivery");
				intent.putExtra("action_result", false);
				
				TApplication.instance.sendBroadcast(intent);	
			}
			
			
			
		} catch (JSONException e) {
			
			Intent intent = new Intent("takedelivery");
			intent.putExtra("action_result", false);
			
			TApplication.instance.sendBroadcast(intent);	

			// The trace is printed only after the false result has been broadcast.
			e.printStackTrace();
		}

	}

}
