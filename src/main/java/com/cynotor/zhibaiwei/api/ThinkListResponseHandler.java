/*
 * Converts the think-list reply into Badge objects and broadcasts them on SearchProduct with
 * action_result true. An HTTP failure or malformed JSON broadcasts false with no data.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.model.Badge;
import com.cynotor.zhibaiwei.image.DebugLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ThinkListResponseHandler extends com.lidroid.xutils.http.callback.RequestCallBack {

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		Intent intent = new Intent("SearchProduct");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo result) {
		String response = (String) result.result;

		try {
			DebugLog.log("token", response);
			JSONObject jsonObject = new JSONObject(response);
			// keyList must be an array; if it is missing, the catch sends the failure broadcast.
			JSONArray jsonArray = jsonObject.getJSONArray("keyList");
			ArrayList<Badge> badgeList = new ArrayList<Badge>();
			// Each element needs name and number, and one bad element aborts the whole list, so a
			// partial list is never sent. An empty array sends true with an empty list.
			for (int i = 0; i < jsonArray.length(); i++) {
				Badge badge = new Badge();
				JSONObject wordJson = jsonArray.getJSONObject(i);
				badge.setName(wordJson.getString("name"));
				badge.setNumber(wordJson.getInt("number"));
				badgeList.add(badge);
			}
			Intent intent = new Intent("SearchProduct");
			intent.putExtra("action_result", true);
			// The list travels as a Serializable extra, since ArrayList is Serializable.
			intent.putExtra("key_data", badgeList);
			TApplication.instance.sendBroadcast(intent);
		} catch (JSONException ex) {
			Intent intent = new Intent("SearchProduct");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}

}
