/*
 * Turns a JSON response holding a storeList array into Record objects, one per store, copying each
 * named field in turn.
 */
package com.cynotor.zhibaiwei.parse;

import com.cynotor.zhibaiwei.model.Record;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 台铺列表解析器
 */
public class SearchStoreParser {

	/**
	 * Returns the stores parsed before the first bad entry. A missing key drops that store and
	 * every later one, and no exception reaches the caller. An absent storeList gives an empty
	 * list.
	 */
	public static ArrayList parseStoreList(String response) {
		ArrayList stores = new ArrayList();
		try {
			// A response that is not a JSON object also throws here, and the catch below turns
			// that into an empty list.
			JSONObject json = new JSONObject(response);
			JSONArray storeArray = json.getJSONArray("storeList");
			for (int i = 0; i < storeArray.length(); i++) {
				Record store = new Record();
				JSONObject storeJson = storeArray.getJSONObject(i);
				store.setEnterpriseId(storeJson.getString("enterpriseId"));
				store.setStoreId(storeJson.getString("storeId"));
				store.setStoreImageUrl(storeJson.getString("storeImageUrl"));
				store.setStoreName(storeJson.getString("storeName"));
				store.setStoreBody(storeJson.getString("storeBody"));
				// storeLatitude and storeLongitude fill the latitude and longitude setters; only
				// storeLevel is read as an int, so a non-numeric level ends parsing just as a
				// missing key does.
				store.setLatitude(storeJson.getString("storeLatitude"));
				store.setStoreLevel(storeJson.getInt("storeLevel"));
				store.setLongitude(storeJson.getString("storeLongitude"));
				store.setStoreSale(storeJson.getString("storeSale"));
				store.setStoreSlogan(storeJson.getString("storeSlogan"));
				store.setStoreNote(storeJson.getString("storeNote"));
				stores.add(store);
			}
		} catch (Exception e) {
		}
		return stores;
	}
}
