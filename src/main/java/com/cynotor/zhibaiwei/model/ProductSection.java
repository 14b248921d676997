package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class ProductSection implements Serializable {
	private String title;
	private String subtitle;
	private SelectOption[] products;

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setProducts(SelectOption[] products) {
		this.products = products;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public SelectOption[] getProducts() {
		return products;
	}

}
