package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.parse.StoreListParser2;
import com.cynotor.zhibaiwei.image.DebugLog;

import java.util.ArrayList;

class StoreSearchResponseHandler extends com.b.a.d.a.d {
	@Override
	public void a(com.b.a.c.b error, String msg) {
		Intent intent = new Intent("action_search_store");
		intent.putExtra("key_data", "获取数据失败");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void a(com.b.a.d.h result) {
		String response = (String) result.a;
		DebugLog.log("TextWatcher", response);
		ArrayList searchStoreList = StoreListParser2.parseStoreList(response);
		Intent intent = new Intent("action_search_store");
		intent.putExtra("key_data", searchStoreList);
		intent.putExtra("action_result", true);
		TApplication.instance.sendBroadcast(intent);
	}
}
