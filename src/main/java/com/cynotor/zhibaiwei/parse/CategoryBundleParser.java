/*
 * Reads a category response into a Bundle: the int "cateVersion" and, under "list", BannerItem
 * entries from "categoryList", each with id, name and an image url taken from "categoryImageUrl".
 */
package com.cynotor.zhibaiwei.parse;

import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import com.cynotor.zhibaiwei.model.BannerItem;

public class CategoryBundleParser {
	public static Bundle parseCategoryBundle(String response) {
		Bundle bundle = new Bundle();
		ArrayList list = new ArrayList();

		try {
			JSONObject json = new JSONObject(response);
			bundle.putInt("cateVersion",
					json.getInt("cateVersion"));
			JSONArray array = json
					.getJSONArray("categoryList");
			for (int i = 0; i < array.length(); i++) {
				BannerItem category = new BannerItem();
				JSONObject entry = array.getJSONObject(i);
				category.setCategoryId(entry
						.getString("categoryId"));
				category.setImageUrl(entry
						.getString("categoryImageUrl"));
				category.setCategoryName(entry
						.getString("categoryName"));
				list.add(category);
			}
			// The list is stored only once every element has parsed; on any exception the bundle
			// may carry "cateVersion" alone, and callers reading "list" get nothing.
			bundle.putSerializable("list", list);
		} catch (Exception e) {
		}
		return bundle;
	}

}
