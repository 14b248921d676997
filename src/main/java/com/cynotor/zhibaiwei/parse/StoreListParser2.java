package com.cynotor.zhibaiwei.parse;

import com.cynotor.zhibaiwei.model.Record;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 台铺列表解析器
 */
public class StoreListParser2 {

	/**
	 * Returns the stores parsed before the first bad entry. A missing key drops that store and
	 * every later one, and no exception reaches the caller. An absent storeList gives an empty
	 * list.
	 */
	public static ArrayList parseStoreList(String response) {
		ArrayList array = new ArrayList();
		try {
			JSONObject json = new JSONObject(response);
			JSONArray obj = json.getJSONArray("storeList");
			for (int i = 0; i < obj.length(); i++) {
				Record item = new Record();
				JSONObject object = obj.getJSONObject(i);
				item.setEnterpriseId(object.getString("enterpriseId"));
				item.setStoreId(object.getString("storeId"));
				item.setStoreImageUrl(object.getString("storeImageUrl"));
				item.setStoreName(object.getString("storeName"));
				item.setStoreBody(object.getString("storeBody"));
				item.setLatitude(object.getString("storeLatitude"));
				item.setStoreLevel(object.getInt("storeLevel"));
				item.setLongitude(object.getString("storeLongitude"));
				item.setStoreSale(object.getString("storeSale"));
				item.setStoreSlogan(object.getString("storeSlogan"));
				item.setStoreNote(object.getString("storeNote"));
				array.add(item);
			}
		} catch (Exception e) {
		}
		return array;
	}
}
