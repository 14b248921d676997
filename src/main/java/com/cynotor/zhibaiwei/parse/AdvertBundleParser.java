package com.cynotor.zhibaiwei.parse;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.AdverEntity;

public class AdvertBundleParser {
	
	/**
	 * Returns a Bundle holding "advVersion" (int) and "list" (ArrayList of AdverEntity).
	 */
	public static Bundle parseAdvertBundle(String paramString) {
		Bundle localBundle = new Bundle();
		ArrayList localArrayList = new ArrayList();
		try {
			JSONObject localJSONObject = new JSONObject(paramString);
			localBundle.putInt("advVersion",
					localJSONObject.getInt("advVersion"));
			JSONArray localJSONArray = localJSONObject.getJSONArray("advertList");
			for (int i = 0; i < localJSONArray.length(); i++) {
				AdverEntity advertBundle = new AdverEntity();
				JSONObject localJSONObject3 = localJSONArray.getJSONObject(i);
				advertBundle.setAdvertUrl(localJSONObject3.getString("advertUrl"));
				advertBundle.setEnterpriseId(localJSONObject3.getString("enterpriseId"));
				advertBundle.setProductId(localJSONObject3.getString("productId"));
				advertBundle.setStoreId(localJSONObject3.getString("storeId"));
				advertBundle.setTag(localJSONObject3.getString("tag"));
				localArrayList.add(advertBundle);
			}
			// "list" is put only after every entry parses. A bad entry leaves the Bundle without
			// "list", though "advVersion" may already be set.
			localBundle.putSerializable("list", localArrayList);
		} catch (Exception localException) {
		}
		return localBundle;
	}

}
