/*
 * Reads an advert response into an Android Bundle: the int "advVersion" and, under "list", an
 * ArrayList of AdverEntity built from each element of "advertList".
 */
package com.cynotor.zhibaiwei.parse;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.AdverEntity;

public class AdvertBundleParser {
	
	public static Bundle parseAdvertBundle(String response) {
		Bundle bundle = new Bundle();
		ArrayList list = new ArrayList();
		try {
			JSONObject json = new JSONObject(response);
			bundle.putInt("advVersion",
					json.getInt("advVersion"));
			JSONArray array = json.getJSONArray("advertList");
			for (int i = 0; i < array.length(); i++) {
				AdverEntity advert = new AdverEntity();
				JSONObject entry = array.getJSONObject(i);
				advert.setAdvertUrl(entry.getString("advertUrl"));
				advert.setEnterpriseId(entry.getString("enterpriseId"));
				advert.setProductId(entry.getString("productId"));
				advert.setStoreId(entry.getString("storeId"));
				advert.setTag(entry.getString("tag"));
				list.add(advert);
			}
			// The list goes into the bundle only after every element parsed; if any fails, the
			// bundle holds just "advVersion", or nothing if that read failed too, and has no
			// "list" key.
			bundle.putSerializable("list", list);
		} catch (Exception e) {
		}
		return bundle;
	}

}
