/*
 * Sends the version-check POST and downloads files from the same host, reporting results only
 * through broadcasts. requestAppVersion gathers its fields twice. One copy goes into a TreeMap
 * ordered case-insensitively by DetectionKeyComparator and is handed to
 * ToastUtil.generateValidation. The other goes into the JSON body that travels as the single form
 * field "param", together with that validation. AppUpdateCallback handles the reply
 * asynchronously, and downloadFile hands its outcome to ImageDownloadCallback.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class AppUpdateRequester {

	/**
	 * 检查APP更新
	 */
	public static void requestAppVersion() {
		try {
			// The argument is xUtils' connection timeout in milliseconds, here 60 seconds.
			HttpUtils httpUtils = new HttpUtils(60000);
			// One random code is generated and reused, so the map and the body carry the same
			// value.
			String randomCode = ToastUtil.generateRandomCode();

			// The map and the JSON body below must hold the same keys and values. If a field is
			// added to one and not the other, the validation no longer describes what is sent.
			Map<String, Object> params = new TreeMap<String, Object>(
					new DetectionKeyComparator());
			params.put("userId", TApplication.instance.userId);
			params.put("userToken", TApplication.instance.userToken);
			params.put("action", "detectionedition");
			params.put("randomCode", randomCode);
			params.put("version", "1.0.1");
			params.put("token", StringHolder.token);
			params.put("appVersion", TApplication.instance.appVersion);
			params.put("passTag", "0");
			params.put("from", "Android");

			JSONObject jobj = new JSONObject();
			jobj.put("from", "Android");
			jobj.put("action", "detectionedition");
			jobj.put("userId", TApplication.instance.userId);
			jobj.put("userToken", TApplication.instance.userToken);
			jobj.put("randomCode", randomCode);
			jobj.put("version", "1.0.1");
			jobj.put("passTag", "0");
			jobj.put("token", StringHolder.token);
			jobj.put("appVersion", TApplication.instance.appVersion);
			// The validation is computed only after the map is complete and is added to the body
			// alone, so it is not part of its own input.
			jobj.put("validation", ToastUtil.generateValidation(params));
			RequestParams param = new RequestParams();
			param.addBodyParameter("param", jobj.toString());
			DebugLog.log("address", jobj.toString());

			httpUtils.send(com.lidroid.xutils.http.client.HttpRequest.HttpMethod.POST,
					"http://www.mall-service.example:8090/MallSrv.ashx", param,
					new AppUpdateCallback());

		} catch (Exception e) {
			// An exception while building or queuing the request produces the same failed
			// broadcast as AppUpdateCallback, so listeners handle one result shape.
			Intent intent = new Intent("detectionedition");
			intent.putExtra("action_result", false);
			TApplication.instance.sendBroadcast(intent);
		}
	}

	/**
	 * 下载文件
	 */
	public static void downloadFile(String fileName, String filePath) {
		HttpUtils httpUtils = new HttpUtils(60000);
		// The local name is the text after the last slash, so "/apk/app.apk" gives "app.apk". A
		// name with no slash is used whole, because lastIndexOf returns -1 and substring then
		// starts at 0.
		String address = fileName.substring(fileName.lastIndexOf("/") + 1);
		String target = filePath + File.separator + address;
		// fileName is appended directly after the port, so it must start with a slash. The two
		// true flags are xUtils' autoResume and autoRename options.
		httpUtils.download("http://www.mall-service.example:8090" + fileName, target,
				true, true, new ImageDownloadCallback());
	}
}
