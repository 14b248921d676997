package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class ProductDetail implements Serializable {
	private String productId;
	private String productName;
	private String imageUrl;
	private String description;
	private double price;
	private String category;
	private String unit;
	private String shopId;
	private String shopName;
	private double discountRate;
	private boolean freeShipping;
	private NameValue[] specs;
	private String detailUrl;
	private String brand;
	private int stock;
	private boolean onSale;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setOnSale(boolean onSale) {
		this.onSale = onSale;
	}

	public void setSpecs(NameValue[] specs) {
		this.specs = specs;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setStock(int stock) {
		this.stock = stock;
	}

	public int getStock() {
		return stock;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setFreeShipping(boolean freeShipping) {
		this.freeShipping = freeShipping;
	}

	public void setDiscountRate(double discountRate) {
		this.discountRate = discountRate;
	}

	public String getProductName() {
		return productName;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	public double getPrice() {
		return price;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public NameValue[] getSpecs() {
		return specs;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getBrand() {
		return brand;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCategory() {
		return category;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getDescription() {
		return description;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getShopName() {
		return shopName;
	}

	public String getShopId() {
		return shopId;
	}

	public boolean isFreeShipping() {
		return freeShipping;
	}

	public double getDiscountRate() {
		return discountRate;
	}

	public String getUnit() {
		return unit;
	}

}
