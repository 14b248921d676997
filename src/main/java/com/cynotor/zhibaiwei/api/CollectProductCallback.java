package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.StoreProductListParser;

import java.util.ArrayList;

class CollectProductCallback extends com.b.a.d.a.d {

	@Override
	public void a(com.b.a.c.b v, String s) {

		Intent intent = new Intent("CollectProduct");
		intent.putExtra("action_result", false);
		
		TApplication.instance.sendBroadcast(intent);

	}
	
	@Override 
	public void a(com.b.a.d.h v) {

		String jsonString = (String) v.a;
		
		DebugLog.log("Attention1", jsonString);
		
		ArrayList datas = StoreProductListParser.parseStoreProductList(jsonString);
		
		Intent intent = new Intent("CollectProduct");
		
		intent.putExtra("key_data", datas);
		intent.putExtra("action_result", true);
		
		TApplication.instance.sendBroadcast(intent);

	}

}
