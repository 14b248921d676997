/*
 * Requests one page of the message list. Session fields from TApplication and StringHolder go into
 * a key-sorted map for ToastUtil.generateValidation. The same values plus the resulting validation
 * go into a JSON body, which is posted asynchronously; MessageListCallback broadcasts the outcome
 * as "getmessagelist".
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;

import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.ToastUtil;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class MessageListRequest {
	
	public static void requestMessageList(int page,int pageNum){
		try {
			HttpUtils httpRequest = new HttpUtils(60000);
			// One random code goes into both the signed map and the body, so the validation covers
			// the value actually sent.
			String randomCode = ToastUtil.generateRandomCode();
			/*
			 * 参数按键名排序，用于生成validation
			 */
			Map params = new TreeMap(new SignatureParamComparator());
			
			params.put("userId", TApplication.instance.userId);
			params.put("userToken", TApplication.instance.userToken);
			params.put("action", "getmessagelist");
			params.put("randomCode", randomCode);
			params.put("version", "1.0.1");
			params.put("token", StringHolder.token);
			params.put("appVersion", TApplication.instance.appVersion);
			params.put("passTag", "0");
			params.put("from", "Android");
			// The raw Map lets page and pageNum go in as Integers. Under the lowercase ordering
			// they sort as page, pagenum, passtag.
			params.put("page", page);
			params.put("pageNum", pageNum);
			
			JSONObject jsonParam = new JSONObject();
			jsonParam.put("page", page);
			jsonParam.put("pageNum", pageNum);
			jsonParam.put("from", "Android");
			jsonParam.put("action", "getmessagelist");
			jsonParam.put("userId", TApplication.instance.userId);
			jsonParam.put("userToken", TApplication.instance.userToken);
			jsonParam.put("randomCode", randomCode);
			jsonParam.put("version", "1.0.1");
			jsonParam.put("passTag", "0");
			jsonParam.put("token", StringHolder.token);
			jsonParam.put("appVersion", TApplication.instance.appVersion);
			// The validation is computed only after every field is in the map; anything added
			// later would not be covered by it.
			jsonParam.put("validation", ToastUtil.generateValidation(params));
			
			RequestParams http = new RequestParams();

			http.addBodyParameter("param", jsonParam.toString());
			httpRequest.send(HttpMethod.POST, "http://mall-server.example:8090/MallSrv.ashx", http,
					new MessageListCallback());
		} catch (Exception e) {
			// A setup or send exception is reported on the same action the callback uses, so
			// listeners see it the same way as a network failure.
			Intent intent = new Intent("getmessagelist");
			intent.putExtra("action_result", false);
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
		}
	}

}
