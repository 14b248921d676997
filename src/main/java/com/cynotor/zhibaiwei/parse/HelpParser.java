package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.OrderGroup;
import com.cynotor.zhibaiwei.model.ServiceTag;

public class HelpParser {

	/**
	 * Builds one OrderGroup per helpList entry.
	 */
	public static ArrayList parseHelpList(String paramString) {
        ArrayList localArrayList = new ArrayList();
        try {
            JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("helpList");
            for (int i = 0; i < localJSONArray.length(); i++) {
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                OrderGroup localOrderCategory = new OrderGroup();
                // helpId must be an int or a numeric string. Otherwise this entry and all later
                // ones are dropped.
                localOrderCategory.setCount(localJSONObject.getInt("helpId"));
                localOrderCategory.setTitle(localJSONObject.getString("helpName"));
                localArrayList.add(localOrderCategory);
            }
        }
        catch (Exception e) {
            // The error is printed, then swallowed. The caller gets the entries parsed so far.
            e.printStackTrace();
        }
        return localArrayList;
    }

	/**
	 * Builds one ServiceTag per helpDetailList entry, reading both keys as strings. It behaves the
	 * same way on failure.
	 */
	public static ArrayList parseHelpDetailList(String paramString) {
        ArrayList localArrayList = new ArrayList();
        try {
            JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("helpDetailList");
            for (int i = 0; i < localJSONArray.length(); i++) {
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
				ServiceTag serviceDetailItem = new ServiceTag();
                serviceDetailItem.setName(localJSONObject.getString("body"));
                serviceDetailItem.setIcon(localJSONObject.getString("titel"));
                localArrayList.add(serviceDetailItem);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return localArrayList;
    }

}
