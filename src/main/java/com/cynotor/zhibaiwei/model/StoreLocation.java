/*
 * Serializable address record holding coordinates, an address name and detail, an address id, and
 * the contact's real name, phone and male flag; HomeData keeps one as its address. Every setter
 * stores its value unchecked.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class StoreLocation implements Serializable {
	/**
	 * The coordinates read 0.0 until set, so an unset position looks like a real one at 0.0, 0.0.
	 */
	private double longitude;
	private double latitude;
	private String addressDetail;
	private String addressName;
	private String addressId;
	private String realName;
	private String phone;
	/**
	 * Primitive boolean with no unset state, so a missing value reads as false.
	 */
	private boolean male;

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setAddressName(String addressName) {
		this.addressName = addressName;
	}

	public void setMale(boolean male) {
		this.male = male;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setAddressDetail(String addressDetail) {
		this.addressDetail = addressDetail;
	}

	public String getAddressName() {
		return addressName;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressDetail() {
		return addressDetail;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getAddressId() {
		return addressId;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getPhone() {
		return phone;
	}

	public String getRealName() {
		return realName;
	}

	public boolean isMale() {
		return male;
	}

}
