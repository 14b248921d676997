/*
 * Handles a store-search reply: the body is handed to SearchStoreParser, and the resulting list is
 * broadcast on action_search_store with action_result true. An HTTP failure broadcasts false with
 * a fixed message.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.parse.SearchStoreParser;
import com.cynotor.zhibaiwei.image.DebugLog;

import java.util.ArrayList;

class StoreSearchResponseHandler extends com.lidroid.xutils.http.callback.RequestCallBack {
	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		Intent intent = new Intent("action_search_store");
		intent.putExtra("key_data", "获取数据失败");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo result) {
		String response = (String) result.result;
		DebugLog.log("TextWatcher", response);
		ArrayList searchStoreList = SearchStoreParser.parseStoreList(response);
		Intent intent = new Intent("action_search_store");
		// The raw ArrayList goes through the Serializable overload of putExtra, and success is
		// reported whatever list the parser returns.
		intent.putExtra("key_data", searchStoreList);
		intent.putExtra("action_result", true);
		TApplication.instance.sendBroadcast(intent);
	}
}
