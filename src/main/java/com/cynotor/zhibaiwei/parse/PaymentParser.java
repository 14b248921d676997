/*
 * Reads three kinds of payment response into model objects: an order result and prepay parameters
 * into ChannelInfo, and the available payment methods into a list of Setting. Each method swallows
 * parse errors and returns whatever was filled before the failure.
 */
package com.cynotor.zhibaiwei.parse;

import com.cynotor.zhibaiwei.model.ChannelInfo;
import com.cynotor.zhibaiwei.model.Setting;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 支付解析器
 */
public class PaymentParser {

	public static ChannelInfo parseOrderResult(String response) {
		ChannelInfo item = new ChannelInfo();
		try {
			JSONObject obj = new JSONObject(response);
			item.setResponse(obj.getString("response"));
			item.setOrderId(obj.getString("orderId"));
			item.setOrderPrice(obj.getString("orderPrice"));
		} catch (Exception e) {
		}
		return item;
	}

	/**
	 * Fills the order id and price plus prepayId, sign, nonceStr and timeStamp, all as strings; a
	 * missing key leaves the fields after it unset.
	 */
	public static ChannelInfo parsePrepayInfo(String response) {
		ChannelInfo item = new ChannelInfo();
		try {
			JSONObject obj = new JSONObject(response);
			item.setOrderId(obj.getString("orderId"));
			item.setOrderPrice(obj.getString("orderPrice"));
			item.setPrepayId(obj.getString("prepayId"));
			item.setSign(obj.getString("sign"));
			item.setNonceStr(obj.getString("nonceStr"));
			item.setTimeStamp(obj.getString("timeStamp"));
		} catch (Exception e) {
		}
		return item;
	}

	public static ArrayList parsePayList(String response) {
		ArrayList array = new ArrayList();
		try {
			JSONObject all = new JSONObject(response);
			JSONArray obj = all.getJSONArray("payList");
			for (int i = 0; i < obj.length(); i++) {
				Setting setting = new Setting();
				JSONObject object = obj.getJSONObject(i);
				setting.setBalance(object.getString("balance"));
				setting.setPayId(object.getString("payId"));
				// payFlag is read as a boolean and stored as the method's enabled flag.
				setting.setEnabled(object.getBoolean("payFlag"));
				array.add(setting);
			}
		} catch (Exception e) {
		}
		return array;
	}
}
