package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class TakeDeliveryCallback extends com.b.a.d.a.d {

	@Override
	public void a(com.b.a.c.b v, String s) {

		Intent intent = new Intent("takedelivery");
		intent.putExtra("action_result", false);
		
		TApplication.instance.sendBroadcast(intent);

	}
	
	@Override 
	public void a(com.b.a.d.h v) {

		String jsonResult = (String) v.a;
		DebugLog.log("token", jsonResult);
		
		try {
			
			JSONObject jsonObj = new JSONObject(jsonResult);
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

			e.printStackTrace();
		}

	}

}
