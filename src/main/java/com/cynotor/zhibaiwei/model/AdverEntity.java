/*
 * Serializable holder for one advert's image URL and the enterprise, store and product ids and tag
 * attached to it. It has plain accessors and a toString that prints every field.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class AdverEntity implements Serializable{

	private String advertUrl;
	private String enterpriseId;
	private String productId;
	private String storeId;
	private String tag;
	
	public String getAdvertUrl() {
		return advertUrl;
	}
	public void setAdvertUrl(String advertUrl) {
		this.advertUrl = advertUrl;
	}
	public String getEnterpriseId() {
		return enterpriseId;
	}
	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}
	public String getProductId() {
		return productId;
	}
	public void setProductId(String productId) {
		this.productId = productId;
	}
	public String getStoreId() {
		return storeId;
	}
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	/**
	 * Prints all five fields in one bracketed line, with unset fields shown as "null". A field
	 * added to the class must be added here too if it should appear.
	 */
	@Override
	public String toString() {
		return "AdverEntity [advertUrl=" + advertUrl + ", enterpriseId="
				+ enterpriseId + ", productId=" + productId + ", storeId="
				+ storeId + ", tag=" + tag + "]";
	}

}
