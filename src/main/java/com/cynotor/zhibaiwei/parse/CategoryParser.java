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

	/**
	 * Each category needs a sub_categoryList array. A failure keeps earlier categories and drops
	 * the failing one and the rest.
	 */
	public static ArrayList parseCategoryList(String response) {
		ArrayList array = new ArrayList();
		try {
			JSONObject all = new JSONObject(response);
			JSONArray obj = all.getJSONArray("categoryList");
			for (int i = 0; i < obj.length(); i++) {
				Category category = new Category();
				JSONObject object = obj.getJSONObject(i);
				category.setCategoryId(object.getString("categoryId"));
				category.setCategoryName(object.getString("categoryName"));
				JSONArray sub = object.getJSONArray("sub_categoryList");
				ArrayList list = new ArrayList();
				for (int j = 0; j < sub.length(); j++) {
					Credit credit = new Credit();
					JSONObject object1 = sub.getJSONObject(j);
					credit.setCategoryId(object1.getString("categoryId"));
					credit.setCategoryName(object1.getString("categoryName"));
					list.add(credit);
				}
				// Children are attached before the category is added, so a listed category always
				// has its full sub-list.
				category.setChildren(list);
				array.add(category);
			}

		} catch (Exception e) {
		}
		return array;
	}
}
