/*
 * Reads a store listing into a Bundle: the title string under "tilleText" and, under "list",
 * ProductInfo stores from "storeList" with enterprise and store ids, body, image, coordinates,
 * name, note, sale, slogan and level.
 */
package com.cynotor.zhibaiwei.parse;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.ProductInfo;

public class StoreBundleParser {
	public static Bundle parseStoreBundle(String response) {
		Bundle bundle = new Bundle();
		ArrayList list = new ArrayList();
		try {
			JSONObject json = new JSONObject(response);
			bundle.putString("tilleText",
					json.getString("tilleText"));
			JSONArray array = json.getJSONArray("storeList");
			for (int i = 0; i < array.length(); i++) {
				ProductInfo store = new ProductInfo();
				JSONObject entry = array.getJSONObject(i);
				store.setEnterpriseId(entry
						.getString("enterpriseId"));
				// storeBody is read here but not by StoreListParser, which otherwise reads the
				// same keys.
				store.setStoreBody(entry
						.getString("storeBody"));

				store.setStoreId(entry
						.getString("storeId"));
				store.setStoreImageUrl(entry
						.getString("storeImageUrl"));
				store.setLatitude(entry
						.getDouble("storeLatitude"));
				store
						.setStoreName(entry.getString("storeName"));
				store.setStoreNote(entry
						.getString("storeNote"));
				store.setStoreSale(entry.getString("storeSale"));
				store.setStoreSlogan(entry
						.getString("storeSlogan"));
				store.setStoreLevel(entry.getString("storeLevel"));
				store.setLongitude(entry
						.getDouble("storeLongitude"));
				list.add(store);
			}
			// The list is stored only after every store parsed; any exception is caught silently
			// and leaves the bundle with at most the title.
			bundle.putSerializable("list", list);
		} catch (Exception e) {
		}
		return bundle;
	}
}
