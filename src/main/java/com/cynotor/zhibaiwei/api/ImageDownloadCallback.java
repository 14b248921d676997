/*
 * Reports the end of a download started by AppUpdateRequester.downloadFile as an "updateVersion"
 * broadcast. Failure sends action_result false. Success sends true plus the saved file's absolute
 * path under key_data.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.ResponseInfo;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import java.io.File;

class ImageDownloadCallback extends RequestCallBack {
	@Override
	public void onFailure(HttpException error, String msg) {
		DebugLog.log("login", msg);
		Intent intent = new Intent("updateVersion");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		DebugLog.log("login", "下载图片");
		Intent intent = new Intent("updateVersion");
		intent.putExtra("action_result", true);
		// The cast relies on xUtils delivering the downloaded File as the result of a download
		// callback.
		intent.putExtra("key_data", ((File) responseInfo.result).getAbsolutePath());
		TApplication.instance.sendBroadcast(intent);
	}
}
