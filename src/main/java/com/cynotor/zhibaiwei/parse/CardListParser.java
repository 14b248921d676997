package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.RegionInfo;

public class CardListParser {

	/**
	 * Builds one RegionInfo per cardList entry, reading four string keys. Key case matters:
	 * Balance and Integral are capitalised.
	 */
	public static ArrayList parseCardList(String paramString) {
        ArrayList localArrayList = new ArrayList();
        try {
        	JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("cardList");
            for (int i = 0; i < localJSONArray.length(); i++) {
                RegionInfo localRegionItem = new RegionInfo();
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                localRegionItem.setRegionId(localJSONObject.getString("Balance"));
                localRegionItem.setRegionName(localJSONObject.getString("cardNumber"));
                localRegionItem.setRegionCode(localJSONObject.getString("Integral"));
                localRegionItem.setParentId(localJSONObject.getString("storeName"));
                // Added last. On failure the error is printed and the cards parsed so far are
                // returned.
                localArrayList.add(localRegionItem);
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return localArrayList;
    }

}
