/*
 * Serializable bean pairing a category id and name with an image URL. Every field is a String that
 * stays null until its setter is called, and the setters take values without checks.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class BannerItem implements Serializable {
	private String categoryId;
	private String imageUrl;
	private String categoryName;

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public String getCategoryName() {
		return categoryName;
	}

}
