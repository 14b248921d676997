/*
 * Serializable bean of contact and profile text (phone, photo URL, username, service phone,
 * signature) plus two flags. unread and male are primitive booleans, so they read false until set,
 * while the String fields read null until set.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class Notice implements Serializable {
	private String phone;
	private String photoUrl;
	private String username;
	private String servicePhone;
	/**
	 * False on construction, and only setUnread changes it.
	 */
	private boolean unread;
	private boolean male;
	private String signature;

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public void setMale(boolean male) {
		this.male = male;
	}

	public boolean isMale() {
		return male;
	}

	public String getSignature() {
		return signature;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhotoUrl(String photoUrl) {
		this.photoUrl = photoUrl;
	}

	public String getPhotoUrl() {
		return photoUrl;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getUsername() {
		return username;
	}

	public void setServicePhone(String servicePhone) {
		this.servicePhone = servicePhone;
	}

	public String getServicePhone() {
		return servicePhone;
	}

	public boolean isUnread() {
		return unread;
	}

}
