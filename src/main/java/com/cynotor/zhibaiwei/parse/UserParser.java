package com.cynotor.zhibaiwei.parse;

import com.cynotor.zhibaiwei.model.Notice;

import org.json.JSONObject;

/**
 * 用户个人信息解析器
 */
public class UserParser {

	/**
	 * Reads from the nested "user" object; on error the item is returned partly filled.
	 */
	public static Notice parseUser(String response) {
		Notice item = new Notice();
		try {
			JSONObject obj = new JSONObject(response).getJSONObject("user");
			item.setTitle(obj.getString("phone"));
			item.setCategory(obj.getString("signature"));
			item.setCreateTime(obj.getString("username"));
			item.setSelected(obj.getBoolean("sex"));
		} catch (Exception e) {
		}
		return item;
	}
}
