/*
 * Serializable bean describing one store: enterprise and store ids, name, body, image URL, level,
 * sale, note and slogan as Strings, and its position as longitude and latitude doubles. Every
 * setter stores its value unchecked. No range is enforced on the coordinates, and no field is
 * derived from another.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class ProductInfo implements Serializable {
	private String enterpriseId;
	private String storeId;
	private String storeBody;
	private String storeImageUrl;
	/**
	 * Primitive doubles, so an unset position reads 0.0, 0.0 and cannot be told apart from a real
	 * point there. Longitude and latitude have separate setters with no required order.
	 */
	private double longitude;
	private double latitude;
	private String storeName;
	private String storeLevel;
	private String storeSale;
	private String storeNote;
	private String storeSlogan;

	public String getEnterpriseId() {
		return enterpriseId;
	}

	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreImageUrl() {
		return storeImageUrl;
	}

	public void setStoreImageUrl(String storeImageUrl) {
		this.storeImageUrl = storeImageUrl;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getStoreBody() {
		return storeBody;
	}

	public void setStoreBody(String storeBody) {
		this.storeBody = storeBody;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setStoreLevel(String storeLevel) {
		this.storeLevel = storeLevel;
	}

	public double getLatitude() {
		return latitude;
	}

	public void setStoreSale(String storeSale) {
		this.storeSale = storeSale;
	}

	public String getStoreLevel() {
		return storeLevel;
	}

	public void setStoreSlogan(String storeSlogan) {
		this.storeSlogan = storeSlogan;
	}

	public String getStoreSale() {
		return storeSale;
	}

	public void setStoreNote(String storeNote) {
		this.storeNote = storeNote;
	}

	public String getStoreSlogan() {
		return storeSlogan;
	}

	public String getStoreNote() {
		return storeNote;
	}

}
