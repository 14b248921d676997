package com.cynotor.zhibaiwei.parse;

import com.cynotor.zhibaiwei.model.Notice;

import org.json.JSONObject;

/**
 * 用户信息解析器
 */
public class UserInfoParser {

	/**
	 * servicePhone and isMessage come from the top level, the other fields from the nested "user"
	 * object; on error the remaining fields stay unset.
	 */
	public static Notice parseUserInfo(String response) {
		Notice response1 = new Notice();
		try {
			JSONObject object = new JSONObject(response);
			JSONObject object1 = object.getJSONObject("user");
			response1.setTitle(object1.getString("phone"));//dianhua
			response1.setSender(object.getString("servicePhone"));
			response1.setContent(object1.getString("userPhotoUrl"));
			response1.setCreateTime(object1.getString("username"));
			response1.setUnread(object.getBoolean("isMessage"));
		} catch (Exception e) {
		}
		return response1;
	}
}
