/*
 * Serializable bean describing one product line: ids, name, image URL, prices, sale text, stock
 * and quantity, unit data, chosen spec values and two flags. Prices are Strings while quantity and
 * stock are doubles, so parsing and any check of quantity against stock happen outside this class.
 * No serialVersionUID is declared, so changing the field set changes the computed one and stops
 * previously serialized instances from being read back.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class ProductDetail implements Serializable {
	private String unitNo;
	private String clsNo;
	private String productId;
	private String enterpriseId;
	/**
	 * A double, so a quantity such as 0.5 is kept as is. Nothing here rounds it or bounds it by
	 * productInstock.
	 */
	private double productNumber;
	/**
	 * Both prices are text as set. Nothing parses them or checks that currentPrice does not exceed
	 * originalPrice.
	 */
	private String originalPrice;
	private String storeId;
	private String productSale;
	private String productName;
	private double productInstock;
	private boolean extraAttribute;
	/**
	 * Stored and returned by reference. Each NameValue pairs an attribute id with a chosen value
	 * id.
	 */
	private NameValue[] specs;
	private String productImageUrl;
	private String currentPrice;
	/**
	 * Reads 0 until set. It is an int while quantities are doubles, so any conversion between them
	 * happens outside this class.
	 */
	private int unitFactor;
	/**
	 * Primitive flag that reads false until setCollection is called.
	 */
	private boolean collection;

	public String getUnitNo() {
		return unitNo;
	}

	public void setUnitNo(String unitNo) {
		this.unitNo = unitNo;
	}

	public void setCollection(boolean collection) {
		this.collection = collection;
	}

	public void setSpecs(NameValue[] specs) {
		this.specs = specs;
	}

	public void setProductNumber(double productNumber) {
		this.productNumber = productNumber;
	}

	public void setUnitFactor(int unitFactor) {
		this.unitFactor = unitFactor;
	}

	public int getUnitFactor() {
		return unitFactor;
	}

	public void setClsNo(String clsNo) {
		this.clsNo = clsNo;
	}

	public void setExtraAttribute(boolean extraAttribute) {
		this.extraAttribute = extraAttribute;
	}

	public void setProductInstock(double productInstock) {
		this.productInstock = productInstock;
	}

	public String getClsNo() {
		return clsNo;
	}

	public void setCurrentPrice(String currentPrice) {
		this.currentPrice = currentPrice;
	}

	public double getProductNumber() {
		return productNumber;
	}

	public void setOriginalPrice(String originalPrice) {
		this.originalPrice = originalPrice;
	}

	public NameValue[] getSpecs() {
		return specs;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getCurrentPrice() {
		return currentPrice;
	}

	public void setEnterpriseId(String enterpriseId) {
		this.enterpriseId = enterpriseId;
	}

	public String getOriginalPrice() {
		return originalPrice;
	}

	public void setProductImageUrl(String productImageUrl) {
		this.productImageUrl = productImageUrl;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getEnterpriseId() {
		return enterpriseId;
	}

	public void setProductSale(String productSale) {
		this.productSale = productSale;
	}

	public String getProductImageUrl() {
		return productImageUrl;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public String getProductName() {
		return productName;
	}

	public String getProductSale() {
		return productSale;
	}

	public boolean isExtraAttribute() {
		return extraAttribute;
	}

	public double getProductInstock() {
		return productInstock;
	}

	public String getStoreId() {
		return storeId;
	}

}
