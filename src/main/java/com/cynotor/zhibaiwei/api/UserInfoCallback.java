/*
 * Broadcasts the getuserinfo result as "personalData". A transport failure sends false; otherwise
 * the object from UserParser.parseUser is sent as key_data with action_result true. The reply's
 * response field is not checked, so true only means that a reply arrived.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.model.Notice;
import com.cynotor.zhibaiwei.parse.UserParser;
import com.cynotor.zhibaiwei.image.DebugLog;

class UserInfoCallback extends RequestCallBack {

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		Intent intent = new Intent("personalData");
		intent.putExtra("action_result", false);
		intent.setPackage(TApplication.instance.getPackageName());
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String res = (String) responseInfo.result;
		DebugLog.log("token", res);
		Notice notice = UserParser.parseUser(res);
		Intent intent = new Intent("personalData");
		// The parsed value is a Notice, which must be Serializable or Parcelable for this putExtra
		// call to compile.
		intent.putExtra("key_data", notice);
		intent.putExtra("action_result", true);
		intent.setPackage(TApplication.instance.getPackageName());
		TApplication.instance.sendBroadcast(intent);
	}
}
