/*
 * Maps "titleList" elements to ContactInfo items with id, name, style and tag strings; any
 * exception returns the titles read so far without logging.
 */
package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.ContactInfo;

public class TitleListParser {

	public static ArrayList parseTitleList(String response) {
        ArrayList list = new ArrayList();
        try {
            JSONArray array = new JSONObject(response).getJSONArray("titleList");
            for (int i = 0; i < array.length(); i++) {
                ContactInfo title = new ContactInfo();
                JSONObject json = array.getJSONObject(i);
                title.setTitleId(json.getString("titleId"));
                title.setTitleName(json.getString("titleName"));
                title.setTitleStyle(json.getString("titleStyle"));
                title.setTitleTag(json.getString("titleTag"));
                // Each title needs all four keys; one missing key ends the loop at that element.
                list.add(title);
            }
        }
        catch (Exception e) {
        }
        return list;
    }

}
