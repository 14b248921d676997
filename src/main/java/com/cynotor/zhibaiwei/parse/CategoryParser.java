/*
 * Turns a JSON response holding a categoryList array into a list of Category objects, each
 * carrying its sub-categories as Credit children read from sub_categoryList.
 */
package com.cynotor.zhibaiwei.parse;

import com.cynotor.zhibaiwei.model.Category;
import com.cynotor.zhibaiwei.model.Credit;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 分类列表解析器
 */
public class CategoryParser {

	public static ArrayList parseCategoryList(String response) {
		ArrayList categories = new ArrayList();
		// On any JSON error the exception is swallowed and the categories completed so far are
		// returned; a response that fails to parse gives an empty list.
		try {
			JSONObject json = new JSONObject(response);
			JSONArray categoryArray = json.getJSONArray("categoryList");
			for (int i = 0; i < categoryArray.length(); i++) {
				Category category = new Category();
				JSONObject categoryJson = categoryArray.getJSONObject(i);
				category.setCategoryId(categoryJson.getString("categoryId"));
				category.setCategoryName(categoryJson.getString("categoryName"));
				JSONArray subArray = categoryJson.getJSONArray("sub_categoryList");
				ArrayList children = new ArrayList();
				for (int j = 0; j < subArray.length(); j++) {
					Credit credit = new Credit();
					JSONObject subJson = subArray.getJSONObject(j);
					credit.setCategoryId(subJson.getString("categoryId"));
					credit.setCategoryName(subJson.getString("categoryName"));
					children.add(credit);
				}
				// A failure in the inner loop skips this line, so a half-read category is never
				// added to the result.
				category.setChildren(children);
				categories.add(category);
			}

		} catch (Exception e) {
		}
		return categories;
	}
}
