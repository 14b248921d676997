/*
 * Serializable bean of an order's id, enterprise and store ids, title, body and a data string,
 * plus an int postType. Values are stored as given and never parsed, so data and body stay raw
 * text.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	private String data;
	private String enterpriseId;
	private String body;
	private String title;
	private String orderId;
	private String storeId;
	/**
	 * Primitive int, so an unset post type reads 0 and cannot be told apart from an explicit 0.
	 */
	private int postType;

	public int getPostType() {
		return postType;
	}

	public void setData(String data) {
		this.data = data;
	}

	public void setPostType(int postType) {
		this.postType = postType;
	}

	public String getData() {
		return data;
	}

	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	public String getEnterpriseId() {
		return enterpriseId;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getStoreId() {
		return storeId;
	}

}
