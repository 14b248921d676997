package com.cynotor.zhibaiwei.parse;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.ProductInfo;

public class StoreBundleParser {
	/**
	 * Reads the same store keys into the same ProductInfo setters as parseStoreList, plus
	 * storeBody. Returns a Bundle holding "tilleText" and "list".
	 */
	public static Bundle parseStoreBundle(String paramString) {
		Bundle localBundle = new Bundle();
		ArrayList localArrayList = new ArrayList();
		try {
			JSONObject localJSONObject = new JSONObject(paramString);
			// If tilleText is missing, parsing stops and the Bundle comes back empty.
			localBundle.putString("tilleText",
					localJSONObject.getString("tilleText"));
			JSONArray localJSONArray = localJSONObject.getJSONArray("storeList");
			for (int i = 0; i < localJSONArray.length(); i++) {
				ProductInfo productBundle = new ProductInfo();
				JSONObject localJSONObject3 = localJSONArray.getJSONObject(i);
				productBundle.setProductId(localJSONObject3
						.getString("enterpriseId"));
				productBundle.setCategory(localJSONObject3
						.getString("storeBody"));

				productBundle.setProductName(localJSONObject3
						.getString("storeId"));
				productBundle.setPicUrl(localJSONObject3
						.getString("storeImageUrl"));
				productBundle.setOriginalPrice(localJSONObject3
						.getDouble("storeLatitude"));
				productBundle
						.setShopName(localJSONObject3.getString("storeName"));
				productBundle.setSellerName(localJSONObject3
						.getString("storeNote"));
				productBundle.setBrand(localJSONObject3.getString("storeSale"));
				productBundle.setSellerId(localJSONObject3
						.getString("storeSlogan"));
				productBundle.setUnit(localJSONObject3.getString("storeLevel"));
				productBundle.setPrice(localJSONObject3
						.getDouble("storeLongitude"));
				localArrayList.add(productBundle);
			}
			// "list" is put only after every store parses. A bad store leaves only "tilleText",
			// and no error is shown.
			localBundle.putSerializable("list", localArrayList);
		} catch (Exception e) {
		}
		return localBundle;
	}
}
