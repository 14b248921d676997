/*
 * Handles the reply to a store-evaluation list request and turns it into an "evaluate" broadcast
 * carrying action_result, plus either parsed score data with the requested scoreType or the
 * server's response text.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.ScoreSummaryParser;

import org.json.JSONException;
import org.json.JSONObject;

class EvaluateListCallback extends com.lidroid.xutils.http.callback.RequestCallBack {
	/**
	 * Copied into the success broadcast so receivers know which score type the parsed data belongs
	 * to.
	 */
	private final int scoreType;
	
	EvaluateListCallback(int scoreType) {
		super();
		this.scoreType = scoreType;
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		Intent addressIntent = new Intent("evaluate");
		addressIntent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(addressIntent);
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo httpResponse) {
		String result = (String) httpResponse.result;
		DebugLog.log("login111", result);
		try {
			JSONObject obj = new JSONObject(result);
			String response = obj.getString("response");

			Intent evaluateIntent = new Intent("evaluate");
			// An empty response field, or the text "null" that org.json's getString returns for a
			// JSON null, marks success. Any other text is passed on as key_data with action_result
			// false.
			if (response.equals("null") || TextUtils.isEmpty(response)) {
				evaluateIntent.putExtra("key_data", ScoreSummaryParser.parseScoreSummary(result));
				evaluateIntent.putExtra("scoreType", scoreType);
				evaluateIntent.putExtra("action_result", true);
			} else {
				evaluateIntent.putExtra("key_data", response);
				evaluateIntent.putExtra("action_result", false);
			}
			TApplication.instance.sendBroadcast(evaluateIntent);
		} catch (JSONException e) {
			Intent evaluateIntent = new Intent("evaluate");
			evaluateIntent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(evaluateIntent);
			e.printStackTrace();
		}
	}
}
