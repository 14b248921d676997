package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.b.a.d.h;
import com.b.a.d.a.d;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.model.Notice;
import com.cynotor.zhibaiwei.parse.UserParser;
import com.cynotor.zhibaiwei.image.DebugLog;

class UserInfoCallback extends d {

	@Override
	public void a(com.b.a.c.b error, String msg) {
		Intent intent = new Intent("personalData");
		intent.putExtra("action_result", false);
		intent.setPackage(TApplication.instance.getPackageName());
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void a(h responseInfo) {
		String res = (String) responseInfo.a;
		DebugLog.log("token", res);
		Notice notice = UserParser.parseUser(res);
		Intent intent = new Intent("personalData");
		intent.putExtra("key_data", notice);
		intent.putExtra("action_result", true);
		intent.setPackage(TApplication.instance.getPackageName());
		TApplication.instance.sendBroadcast(intent);
	}
}
