/*
 * Builds and sends three signed POST requests for checkout: loading the checkstand, submitting an
 * order and paying an order. Each method puts the fields to sign into a TreeMap sorted ignoring
 * case. It then builds a JSON body that repeats most of those fields and adds a validation value
 * computed from that map, and posts the body as the form field "param". The matching callback
 * class broadcasts the reply under the same action name. A local exception broadcasts a failure
 * instead, so a listener still hears back when the request never leaves the device.
 */
package com.cynotor.zhibaiwei.api;

import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.cynotor.zhibaiwei.TApplication;
import com.cynotor.zhibaiwei.image.DebugLog;
import com.cynotor.zhibaiwei.image.ProductJson;
import com.cynotor.zhibaiwei.image.StringHolder;
import com.cynotor.zhibaiwei.image.ToastUtil;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class CheckoutApi {
	/**
	 * Requests the checkstand for one order; GetCheckstandCallback parses the reply into a list
	 * and broadcasts it under "getcheckstand".
	 */
	public static void getCheckstand(String enterpriseId, String storeId,
			String orderId) {
		try {
			// The argument is 60000 ms, a 60-second timeout for this request's client.
			HttpUtils httpUtils = new HttpUtils(60000);
			String rdCode = ToastUtil.generateRandomCode();
			// Because keys are compared ignoring case, generateValidation receives them in the
			// order action, appVersion, enterpriseId, from, orderId, passTag, randomCode, storeId,
			// token, userId, userToken, version.
			Map<String, String> map = new TreeMap<String, String>(
					new CheckstandKeyComparator());
			map.put("userId", TApplication.instance.userId);
			map.put("userToken", TApplication.instance.userToken);
			map.put("action", "getcheckstand");
			// The same random code goes into the signed map and the body, so both describe one
			// request.
			map.put("randomCode", rdCode);
			map.put("orderId", orderId);
			map.put("enterpriseId", enterpriseId);
			map.put("storeId", storeId);
			map.put("version", "1.0.1");
			map.put("token", StringHolder.token);
			map.put("appVersion", TApplication.instance.appVersion);
			map.put("passTag", "0");
			map.put("from", "Android");
			JSONObject paramObject = new JSONObject();
			paramObject.put("orderId", orderId);
			paramObject.put("enterpriseId", enterpriseId);
			paramObject.put("storeId", storeId);
			paramObject.put("from", "Android");
			paramObject.put("action", "getcheckstand");
			paramObject.put("userId", TApplication.instance.userId);
			paramObject.put("userToken", TApplication.instance.userToken);
			paramObject.put("randomCode", rdCode);
			paramObject.put("version", "1.0.1");
			paramObject.put("passTag", "0");
			paramObject.put("token", StringHolder.token);
			paramObject.put("appVersion", TApplication.instance.appVersion);
			// Validation must be computed after every map entry is in place; an entry added to the
			// map later would not be covered by it.
			paramObject.put("validation", ToastUtil.generateValidation(map));

			RequestParams requestParams = new RequestParams();
			// The whole JSON object travels as a single string form field named param.
			requestParams.addBodyParameter("param", paramObject.toString());
			DebugLog.log("token", paramObject.toString());
			httpUtils.send(HttpMethod.POST, "http://mall.example:8090/MallSrv.ashx", requestParams,
					new GetCheckstandCallback());
		} catch (Exception e) {
			// Any exception while building or sending, for example from JSONObject.put, becomes a
			// getcheckstand broadcast with action_result false; setPackage keeps the broadcast
			// within this app's package.
			Intent intent = new Intent("getcheckstand");
			intent.putExtra("action_result", false);
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
		}
	}

	/**
	 * Submits an order; addressId, orderNote and the product list are handled differently in the
	 * signed map and in the body, as noted below.
	 */
	public static void submitOrder(String addressId, String freight,
			String wayTime, String isInvoice, String enterpriseId,
			String storeId, ArrayList productList, String orderNote, String distribution) {
		try {
			HttpUtils httpUtils = new HttpUtils(60000);
			String rdCode = ToastUtil.generateRandomCode();
			// Keys sort ignoring case, so "Distribution" falls after action, addressId and
			// appVersion and before enterpriseId; in natural String order its uppercase D would
			// put it ahead of every lowercase key.
			Map<String, String> map = new TreeMap<String, String>(
					new SubmitOrderKeyComparator());
			map.put("userId", TApplication.instance.userId);
			map.put("userToken", TApplication.instance.userToken);
			map.put("action", "submitorder");
			map.put("randomCode", rdCode);
			map.put("Distribution", distribution);
			// An addressId of "0" is left out of the signed map, while the body always carries
			// addressId.
			if (!addressId.equals("0")) {
				map.put("addressId", addressId);
			}
			map.put("totalFreight", freight);
			map.put("wayTime", wayTime);
			map.put("isInvoice", isInvoice);
			// The signed map holds the product list as a JSON string, while the body holds it as a
			// JSON array built from the same list.
			map.put("productList", ProductJson.toJsonStringWithPrices(productList));
			map.put("enterpriseId", enterpriseId);
			map.put("storeId", storeId);
			// A null or empty note is omitted from both the map and the body.
			if (!TextUtils.isEmpty(orderNote)) {
				map.put("orderNote", orderNote);
			}
			map.put("version", "1.0.1");
			map.put("token", StringHolder.token);
			map.put("appVersion", TApplication.instance.appVersion);
			map.put("passTag", "0");
			map.put("from", "Android");

			JSONObject paramObject = new JSONObject();
			paramObject.put("addressId", addressId);
			paramObject.put("totalFreight", freight);
			paramObject.put("wayTime", wayTime);
			paramObject.put("isInvoice", isInvoice);
			paramObject.put("productList", ProductJson.toJsonArrayWithPrices(productList));
			paramObject.put("enterpriseId", enterpriseId);
			paramObject.put("storeId", storeId);
			paramObject.put("Distribution", distribution);

			if (!TextUtils.isEmpty(orderNote)) {
				paramObject.put("orderNote", orderNote);
			}
			paramObject.put("from", "Android");
			paramObject.put("action", "submitorder");
			paramObject.put("userId", TApplication.instance.userId);
			paramObject.put("userToken", TApplication.instance.userToken);
			paramObject.put("randomCode", rdCode);
			paramObject.put("version", "1.0.1");
			paramObject.put("passTag", "0");
			paramObject.put("token", StringHolder.token);
			paramObject.put("appVersion", TApplication.instance.appVersion);
			paramObject.put("validation", ToastUtil.generateValidation(map));
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("param", paramObject.toString());
			DebugLog.log("address", paramObject.toString());
			httpUtils.send(HttpMethod.POST, "http://mall.example:8090/MallSrv.ashx", requestParams,
					new SubmitOrderCallback());
		} catch (Exception e) {
			Intent intent = new Intent("submitorder");
			intent.putExtra("action_result", false);
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
		}
	}

	/**
	 * payInfo is signed as a string, while the body carries payInfoObject under the payInfo key.
	 */
	public static void payOrder(String enterpriseId, String storeId,
			String orderId, JSONObject payInfoObject, String payExtra,
			String payInfo, String orderTradeNo) {
		try {
			HttpUtils httpUtils = new HttpUtils(60000);
			String rdCode = ToastUtil.generateRandomCode();
			Map<String, String> map = new TreeMap<String, String>(
					new PayOrderKeyComparator());
			map.put("userId", TApplication.instance.userId);
			map.put("userToken", TApplication.instance.userToken);
			map.put("action", "payorder");
			map.put("randomCode", rdCode);
			map.put("orderId", orderId);
			map.put("payInfo", payInfo);
			// A null payExtra is kept out of the map; org.json's put with a null value removes the
			// key, so the body also leaves it out.
			if (payExtra != null) {
				map.put("payExtra", payExtra);
			}
			map.put("orderTradeNo", orderTradeNo);
			map.put("enterpriseId", enterpriseId);
			map.put("storeId", storeId);
			map.put("version", "1.0.1");
			map.put("token", StringHolder.token);
			map.put("appVersion", TApplication.instance.appVersion);
			map.put("passTag", "0");
			map.put("from", "Android");

			JSONObject paramObject = new JSONObject();
			paramObject.put("orderId", orderId);
			paramObject.put("enterpriseId", enterpriseId);
			paramObject.put("storeId", storeId);
			paramObject.put("from", "Android");
			paramObject.put("payInfo", payInfoObject);
			paramObject.put("payExtra", payExtra);
			paramObject.put("action", "payorder");
			paramObject.put("userId", TApplication.instance.userId);
			paramObject.put("userToken", TApplication.instance.userToken);
			paramObject.put("randomCode", rdCode);
			paramObject.put("version", "1.0.1");
			paramObject.put("passTag", "0");
			paramObject.put("token", StringHolder.token);
			paramObject.put("orderTradeNo", orderTradeNo);
			paramObject.put("appVersion", TApplication.instance.appVersion);
			paramObject.put("validation", ToastUtil.generateValidation(map));
			RequestParams requestParams = new RequestParams();
			requestParams.addBodyParameter("param", paramObject.toString());
			DebugLog.log("token", paramObject.toString());
			httpUtils.send(HttpMethod.POST, "http://mall.example:8090/MallSrv.ashx", requestParams,
					new PayOrderCallback());
		} catch (Exception e) {
			// A failure before sending is reported as payorder with action_result false, the same
			// signal PayOrderCallback sends on a transport error.
			Intent intent = new Intent("payorder");
			intent.putExtra("action_result", false);
			intent.setPackage(TApplication.instance.getPackageName());
			TApplication.instance.sendBroadcast(intent);
		}
	}
}
