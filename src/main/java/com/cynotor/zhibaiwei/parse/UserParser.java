/*
 * Reads the nested user object into a Notice; a parse error is swallowed and leaves later fields
 * unset.
 */
package com.cynotor.zhibaiwei.parse;

import com.cynotor.zhibaiwei.model.Notice;

import org.json.JSONObject;

/**
 * 用户个人信息解析器
 */
public class UserParser {

	public static Notice parseUser(String response) {
		Notice item = new Notice();
		try {
			JSONObject obj = new JSONObject(response).getJSONObject("user");
			item.setPhone(obj.getString("phone"));
			item.setSignature(obj.getString("signature"));
			item.setUsername(obj.getString("username"));
			// The boolean sex value is stored as the male flag.
			item.setMale(obj.getBoolean("sex"));
		} catch (Exception e) {
		}
		return item;
	}
}
