/*
 * Builds a Notice from a response whose user object supplies phone, photo URL and username, while
 * servicePhone and the unread flag isMessage sit at the top level.
 */
package com.cynotor.zhibaiwei.parse;

import com.cynotor.zhibaiwei.model.Notice;

import org.json.JSONObject;

/**
 * 用户信息解析器
 */
public class UserInfoParser {

	public static Notice parseUserInfo(String response) {
		Notice userInfo = new Notice();
		try {
			JSONObject object = new JSONObject(response);
			JSONObject userObject = object.getJSONObject("user");
			userInfo.setPhone(userObject.getString("phone"));//dianhua
			userInfo.setServicePhone(object.getString("servicePhone"));
			userInfo.setPhotoUrl(userObject.getString("userPhotoUrl"));
			userInfo.setUsername(userObject.getString("username"));
			userInfo.setUnread(object.getBoolean("isMessage"));
		} catch (Exception e) {
		}
		// Parse errors are swallowed, so a missing key returns the Notice with only earlier fields
		// set.
		return userInfo;
	}
}
