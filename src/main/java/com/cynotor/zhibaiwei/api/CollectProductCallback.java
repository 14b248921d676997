/*
 * Turns the reply to the collected-product request into a "CollectProduct" broadcast. Transport
 * failures and replies flagged by FavoriteStoreCallback.errorOf give action_result false; other
 * replies are parsed into a list carried under "key_data" with action_result true.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.StoreProductListParser;

import java.util.ArrayList;

class CollectProductCallback extends com.lidroid.xutils.http.callback.RequestCallBack {

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException v, String s) {

		Intent intent = new Intent("CollectProduct");
		intent.putExtra("action_result", false);
		
		TApplication.instance.sendBroadcast(intent);

	}
	
	@Override 
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo v) {

		String jsonString = (String) v.result;
		
		DebugLog.log("Attention1", jsonString);
		// A non-null result counts as a server error and is routed through onFailure with no
		// exception, so both failure kinds send the same broadcast.
		String error = FavoriteStoreCallback.errorOf(jsonString);
		if (error != null) {
			onFailure(null, error);
			return;
		}
		
		ArrayList stores = StoreProductListParser.parseStoreProductList(jsonString);
		
		Intent intent = new Intent("CollectProduct");
		
		intent.putExtra("key_data", stores);
		intent.putExtra("action_result", true);
		
		TApplication.instance.sendBroadcast(intent);

	}

}
