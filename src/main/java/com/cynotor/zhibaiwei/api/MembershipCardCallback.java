/*
 * Broadcasts the membership-card list as "MembershipCard". No "response" error field is checked
 * here: any reply is parsed by CardListParser and sent with action_result true. Only a network
 * failure yields false.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.parse.CardListParser;

import java.util.ArrayList;

class MembershipCardCallback extends RequestCallBack {
	@Override
	public void onFailure(HttpException error, String msg) {
		Intent intent = new Intent("MembershipCard");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String result = (String) responseInfo.result;
		DebugLog.log("token", result);
		// A raw ArrayList binds to the Serializable overload of putExtra. Its elements must
		// therefore be serializable for the broadcast to carry them.
		ArrayList cardList = CardListParser.parseCardList(result);
		Intent intent = new Intent("MembershipCard");
		intent.putExtra("key_data", cardList);
		intent.putExtra("action_result", true);
		TApplication.instance.sendBroadcast(intent);
	}
}
