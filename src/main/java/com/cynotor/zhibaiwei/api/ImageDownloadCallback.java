package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.b.a.c.b;
import com.b.a.d.a.d;
import com.b.a.d.h;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;

import java.io.File;

class ImageDownloadCallback extends d {
	@Override
	public void a(b arg0, String arg1) {
		DebugLog.log("login", arg1);
		Intent intent = new Intent("detectionedition");
		intent.putExtra("action_result", false);
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void a(h arg0) {
		DebugLog.log("login", "下载图片");
		Intent intent = new Intent("detectionedition");
		intent.putExtra("action_result", true);
		intent.putExtra("key_data", ((File) arg0.a).getAbsolutePath());
		TApplication.instance.sendBroadcast(intent);
	}
}
