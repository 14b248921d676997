package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class StoreLocation implements Serializable {
	private double latitude;
	private double longitude;
	private String storeAddress;
	private String storeName;
	private String storePhone;
	private String storeRemark;
	private String storeImage;
	private boolean enabled;

	public double getLatitude() {
		return latitude;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public void setStoreAddress(String storeAddress) {
		this.storeAddress = storeAddress;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStorePhone(String storePhone) {
		this.storePhone = storePhone;
	}

	public String getStoreAddress() {
		return storeAddress;
	}

	public void setStoreImage(String storeImage) {
		this.storeImage = storeImage;
	}

	public String getStorePhone() {
		return storePhone;
	}

	public void setStoreRemark(String storeRemark) {
		this.storeRemark = storeRemark;
	}

	public String getStoreImage() {
		return storeImage;
	}

	public String getStoreRemark() {
		return storeRemark;
	}

	public boolean isEnabled() {
		return enabled;
	}

}
