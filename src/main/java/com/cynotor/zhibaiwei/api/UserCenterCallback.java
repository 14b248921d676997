package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.b.a.c.b;
import com.b.a.d.a.d;
import com.b.a.d.h;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.model.Notice;
import com.cynotor.zhibaiwei.parse.UserInfoParser;

class UserCenterCallback extends d {
	@Override
	public void a(b arg0, String arg1) {
		Intent intent = new Intent("getusercenter");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void a(h arg0) {
		String result = (String) arg0.a;
		DebugLog.log("getusercenter", result);
		Notice notice = UserInfoParser.parseUserInfo(result);
		Intent intent = new Intent("getusercenter");
		intent.putExtra("key_data", notice);
		intent.putExtra("action_result", true);
		TApplication.instance.sendBroadcast(intent);
	}
}
