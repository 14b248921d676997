package com.cynotor.zhibaiwei.parse;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.BannerItem;

public class CategoryBundleParser {
	/**
	 * Returns a Bundle holding "cateVersion" (int) and "list", an ArrayList with one BannerItem
	 * per categoryList entry.
	 */
	public static Bundle parseCategoryBundle(String paramString) {
		Bundle localBundle = new Bundle();
		ArrayList localArrayList = new ArrayList();

		try {
			JSONObject localJSONObject = new JSONObject(paramString);
			localBundle.putInt("cateVersion",
					localJSONObject.getInt("cateVersion"));
			JSONArray localJSONArray2 = localJSONObject
					.getJSONArray("categoryList");
			for (int i = 0; i < localJSONArray2.length(); i++) {
				BannerItem categoryBundle = new BannerItem();
				JSONObject localJSONObject3 = localJSONArray2.getJSONObject(i);
				categoryBundle.setImageUrl(localJSONObject3
						.getString("categoryId"));
				categoryBundle.setTitle(localJSONObject3
						.getString("categoryImageUrl"));
				categoryBundle.setTargetUrl(localJSONObject3
						.getString("categoryName"));
				localArrayList.add(categoryBundle);
			}
			// "list" is put only after the loop finishes. Any bad entry leaves the Bundle with at
			// most "cateVersion".
			localBundle.putSerializable("list", localArrayList);
		} catch (Exception localException) {
		}
		return localBundle;
	}

}
