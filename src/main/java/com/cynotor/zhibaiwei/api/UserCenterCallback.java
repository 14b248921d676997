/*
 * Broadcasts the user-center reply as "getusercenter", with the Notice built by UserInfoParser
 * under key_data. No error field is checked: any reply counts as success, and only a network
 * failure sends false.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.model.Notice;
import com.cynotor.zhibaiwei.parse.UserInfoParser;

class UserCenterCallback extends RequestCallBack {
	@Override
	public void onFailure(HttpException error, String msg) {
		Intent intent = new Intent("getusercenter");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String result = (String) responseInfo.result;
		DebugLog.log("getusercenter", result);
		Notice notice = UserInfoParser.parseUserInfo(result);
		Intent intent = new Intent("getusercenter");
		intent.putExtra("key_data", notice);
		intent.putExtra("action_result", true);
		// setPackage limits delivery to receivers inside this app's own package. The other
		// callbacks' broadcasts do not set this restriction.
		intent.setPackage(TApplication.instance.getPackageName());
		TApplication.instance.sendBroadcast(intent);
	}
}
