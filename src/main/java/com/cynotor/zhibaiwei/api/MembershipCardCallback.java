package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.b.a.c.b;
import com.b.a.d.a.d;
import com.b.a.d.h;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.CardListParser;

import java.util.ArrayList;

class MembershipCardCallback extends d {
	@Override
	public void a(b arg0, String arg1) {
		Intent intent = new Intent("MembershipCard");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void a(h arg0) {
		String result = (String) arg0.a;
		DebugLog.log("token", result);
		ArrayList cardList = CardListParser.parseCardList(result);
		Intent intent = new Intent("MembershipCard");
		intent.putExtra("key_data", cardList);
		intent.putExtra("action_result", true);
		TApplication.instance.sendBroadcast(intent);
	}
}
