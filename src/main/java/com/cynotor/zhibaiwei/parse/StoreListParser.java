package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.ProductInfo;

public class StoreListParser {

	/**
	 * Builds one ProductInfo per storeList entry. Unparseable text or a missing storeList gives an
	 * empty list.
	 */
	public static ArrayList parseStoreList(String paramString) {
        ArrayList localArrayList = new ArrayList();
        try {
            JSONArray localJSONArray = new JSONObject(paramString).getJSONArray("storeList");
            for (int i = 0; i < localJSONArray.length(); i++) {
                ProductInfo localStoreItem = new ProductInfo();
                JSONObject localJSONObject = localJSONArray.getJSONObject(i);
                localStoreItem.setProductId(localJSONObject.getString("enterpriseId"));
                localStoreItem.setProductName(localJSONObject.getString("storeId"));
                localStoreItem.setPicUrl(localJSONObject.getString("storeImageUrl"));
                // getDouble takes a JSON number or a numeric string. Any other value throws and
                // ends the loop.
                localStoreItem.setOriginalPrice(localJSONObject.getDouble("storeLatitude"));
                localStoreItem.setShopName(localJSONObject.getString("storeName"));
                localStoreItem.setSellerName(localJSONObject.getString("storeNote"));
                localStoreItem.setBrand(localJSONObject.getString("storeSale"));
                localStoreItem.setSellerId(localJSONObject.getString("storeSlogan"));
                localStoreItem.setUnit(localJSONObject.getString("storeLevel"));
                localStoreItem.setPrice(localJSONObject.getDouble("storeLongitude"));
                // Added last, so a half-read store never reaches the list. Stores before the first
                // failing one are kept.
                localArrayList.add(localStoreItem);
            }
        }
        catch (Exception localException) {
        }
        return localArrayList;
    }

}
