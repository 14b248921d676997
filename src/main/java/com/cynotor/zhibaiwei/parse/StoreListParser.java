/*
 * Maps each "storeList" element to a ProductInfo store with enterprise and store ids, image url,
 * coordinates, name, note, sale, slogan and level. Any exception is caught without logging and the
 * stores finished before it are returned.
 */
package com.cynotor.zhibaiwei.parse;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.ProductInfo;

public class StoreListParser {

	public static ArrayList parseStoreList(String response) {
        ArrayList list = new ArrayList();
        try {
            JSONArray array = new JSONObject(response).getJSONArray("storeList");
            for (int i = 0; i < array.length(); i++) {
                ProductInfo store = new ProductInfo();
                JSONObject json = array.getJSONObject(i);
                store.setEnterpriseId(json.getString("enterpriseId"));
                store.setStoreId(json.getString("storeId"));
                store.setStoreImageUrl(json.getString("storeImageUrl"));
                // Latitude and longitude come from "storeLatitude" and "storeLongitude" as
                // doubles; a value that can't be read as a number drops this store and all after
                // it.
                store.setLatitude(json.getDouble("storeLatitude"));
                store.setStoreName(json.getString("storeName"));
                store.setStoreNote(json.getString("storeNote"));
                store.setStoreSale(json.getString("storeSale"));
                store.setStoreSlogan(json.getString("storeSlogan"));
                store.setStoreLevel(json.getString("storeLevel"));
                store.setLongitude(json.getDouble("storeLongitude"));
                list.add(store);
            }
        }
        catch (Exception e) {
        }
        return list;
    }

}
