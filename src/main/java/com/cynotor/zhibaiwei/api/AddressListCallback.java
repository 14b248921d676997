/*
 * Handles the address-list reply and republishes it as an in-app "address" broadcast. A transport
 * failure sends action_result=false with no data; any delivered body is parsed by
 * AddressListParser and sent as key_data with action_result=true.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.AddressListParser;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.util.ArrayList;

class AddressListCallback extends RequestCallBack {
	@Override
	public void onFailure(HttpException error, String msg) {
		Intent intent = new Intent("address");
		intent.putExtra("action_result", false);
		intent.setPackage(TApplication.instance.getPackageName());
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String result = (String) responseInfo.result;
		DebugLog.log("Attention", result);
		// The body is not checked for a server error field, so action_result is true whenever the
		// HTTP exchange itself succeeded.
		ArrayList addresses = AddressListParser.parseAddressList(result);
		Intent intent = new Intent("address");
		intent.putExtra("key_data", addresses);
		intent.putExtra("action_result", true);
		intent.setPackage(TApplication.instance.getPackageName());
		TApplication.instance.sendBroadcast(intent);
	}

}
