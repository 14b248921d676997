package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.ContactInfo;

public class TitleListParser {

	/**
	 * Builds one ContactInfo per titleList entry, reading all four keys as strings. Bad text gives
	 * an empty list.
	 */
	public static ArrayList parseTitleList(String paramString) {
        ArrayList localArrayList = new ArrayList();
        try {
            JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("titleList");
            for (int i = 0; i < localJSONArray.length(); i++) {
                ContactInfo localContactItem = new ContactInfo();
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                localContactItem.setName(localJSONObject.getString("titleId"));
                localContactItem.setPhone(localJSONObject.getString("titleName"));
                localContactItem.setAddress(localJSONObject.getString("titleStyle"));
                localContactItem.setRemark(localJSONObject.getString("titleTag"));
                // Added only after all four reads succeed. The first failing entry ends the loop,
                // and earlier ones are kept.
                localArrayList.add(localContactItem);
            }
        }
        catch (Exception localException) {
        }
        return localArrayList;
    }

}
