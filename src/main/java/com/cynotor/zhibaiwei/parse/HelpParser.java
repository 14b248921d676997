/*
 * Two independent parsers for help content: parseHelpList maps "helpList" to OrderGroup items with
 * an int id and a title taken from "helpName", and parseHelpDetailList maps "helpDetailList" to
 * ServiceTag items with body and title. Both print the stack trace on failure and return the items
 * completed before it.
 */
package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.OrderGroup;
import com.cynotor.zhibaiwei.model.ServiceTag;

public class HelpParser {

	public static ArrayList parseHelpList(String response) {
        ArrayList list = new ArrayList();
        try {
            JSONArray array = new JSONObject(response).getJSONArray("helpList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                OrderGroup group = new OrderGroup();
                group.setHelpId(json.getInt("helpId"));
                group.setTitle(json.getString("helpName"));
                list.add(group);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

	public static ArrayList parseHelpDetailList(String response) {
        ArrayList list = new ArrayList();
        try {
            JSONArray array = new JSONObject(response).getJSONArray("helpDetailList");
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
				ServiceTag serviceDetailItem = new ServiceTag();
                serviceDetailItem.setBody(json.getString("body"));
                // The title is read from the key spelled "titel"; a response without that exact
                // key fails at the first element and the list comes back empty.
                serviceDetailItem.setTitle(json.getString("titel"));
                list.add(serviceDetailItem);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

}
