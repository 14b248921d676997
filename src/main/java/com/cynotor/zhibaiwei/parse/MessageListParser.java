package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.OrderInfo;

public class MessageListParser {

	/**
	 * Builds one OrderInfo per mesList entry from seven keys. Bad text gives an empty list.
	 */
	public static ArrayList parseMessageList(String paramString) {
        ArrayList localArrayList = new ArrayList();
        try {
        	JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("mesList");
            for (int i = 0; i < localJSONArray.length(); i++) {
                OrderInfo localOrderInfo = new OrderInfo();
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                localOrderInfo.setOrderId(localJSONObject.getString("data"));
                localOrderInfo.setOrderNo(localJSONObject.getString("enterpriseId"));
                localOrderInfo.setOrderTime(localJSONObject.getString("mesBody"));
                localOrderInfo.setOrderStatus(localJSONObject.getString("mesTitle"));
                localOrderInfo.setPayAmount(localJSONObject.getString("orderId"));
                // postType must be an int or a numeric string. Any other value ends the loop,
                // keeping only the earlier messages.
                localOrderInfo.setCount(localJSONObject.getInt("postType"));
                localOrderInfo.setReceiverName(localJSONObject.getString("storeId"));
                localArrayList.add(localOrderInfo);
            }
        }
        catch (Exception localException) {
        }
        return localArrayList;
    }

}
