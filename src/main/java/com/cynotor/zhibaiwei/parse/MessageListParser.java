/*
 * Maps each "mesList" element to an OrderInfo message carrying data, enterprise id, body from
 * "mesBody", title from "mesTitle", order id, an int post type and store id. Any exception is
 * caught without logging and the messages parsed before it are returned.
 */
package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.OrderInfo;

public class MessageListParser {

	public static ArrayList parseMessageList(String response) {
        ArrayList list = new ArrayList();
        try {
        	JSONArray array = new JSONObject(response).getJSONArray("mesList");
            for (int i = 0; i < array.length(); i++) {
                OrderInfo message = new OrderInfo();
                JSONObject json = array.getJSONObject(i);
                message.setData(json.getString("data"));
                message.setEnterpriseId(json.getString("enterpriseId"));
                message.setBody(json.getString("mesBody"));
                message.setTitle(json.getString("mesTitle"));
                message.setOrderId(json.getString("orderId"));
                // postType is the only int read here; a value that can't be read as an int stops
                // parsing at this element.
                message.setPostType(json.getInt("postType"));
                message.setStoreId(json.getString("storeId"));
                list.add(message);
            }
        }
        catch (Exception e) {
        }
        return list;
    }

}
