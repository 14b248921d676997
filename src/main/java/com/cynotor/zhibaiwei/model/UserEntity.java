/*
 * Serializable account record holding username, password, user id, user token and userKey. The
 * first four have getters and setters, and userKey is read only by toString.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class UserEntity implements Serializable {

	private String username;
	private String password;
	private String userId;
	private String userToken;
	private String userKey;
	
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getUserId() {
		return userId;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public String getUserToken() {
		return userToken;
	}
	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}
	/**
	 * Renders all five fields in declaration order, userKey included, with unset ones printed as
	 * "null".
	 */
	@Override
	public String toString() {
		return "UserEntity [username=" + username + ", password=" + password
				+ ", userId=" + userId + ", userToken=" + userToken
				+ ", userKey=" + userKey + "]";
	}

}
