/*
 * Turns the product detail reply into a productDetail broadcast. An empty response field means
 * success, and the parsed ProgramDetail is sent as key_data. Any other response text is sent as
 * key_data with action_result false.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.model.ProgramDetail;
import com.cynotor.zhibaiwei.parse.ProductDetailParser;
import com.cynotor.zhibaiwei.image.DebugLog;

import org.json.JSONException;
import org.json.JSONObject;

class GoodsDetailCallback extends RequestCallBack {

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String msg) {
		Intent intent = new Intent("productDetail");
		intent.putExtra("action_result", false);
		intent.setPackage(TApplication.instance.getPackageName());
		TApplication.instance.sendBroadcast(intent);
	}

	@Override
	public void onSuccess(ResponseInfo responseInfo) {
		String res = (String) responseInfo.result;
		DebugLog.log("token", res);
		Intent intent = null;
		try {
			JSONObject checkInfo = new JSONObject(res);
			// getString throws if the field is missing, which lands in the catch; a JSON null
			// comes back as the text "null", which the check below treats like empty.
			String checkstand = checkInfo.getString("response");
			intent = new Intent("productDetail");
			if (TextUtils.isEmpty(checkstand) || checkstand.equals("null")) {
				ProgramDetail productDetail = ProductDetailParser.parseProductDetail(res);
				intent.putExtra("action_result", true);
				intent.putExtra("key_data", productDetail);
			} else {
				intent.putExtra("action_result", false);
				intent.putExtra("key_data", checkstand);
			}
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
		} catch (JSONException e) {
			intent = new Intent("productDetail");
			// A reply that cannot be read still sends a fixed message string as key_data, so the
			// receiver always gets a string on this path.
			intent.putExtra("key_data", "获取数据失败");
			intent.putExtra("action_result", false);
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
			e.printStackTrace();
		}

	}

}
