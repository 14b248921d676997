/*
 * Serializable aggregate holding an address, a store name, arrays of products, payments, times and
 * distributions, and six price strings, with no logic beyond accessors. Arrays are stored and
 * returned by reference, and prices stay Strings, so any arithmetic, comparison or formatting is
 * left to callers.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class HomeData implements Serializable {
	private StoreLocation address;
	private String[] times;
	/**
	 * All amounts are kept as text exactly as set. Nothing here checks that totalPayPrice relates
	 * to totalPrice, totalFreight or preferentialPrice.
	 */
	private String totalPrice;
	private String totalFreight;
	private String storeName;
	private String preferentialPrice;
	private String totalPayPrice;
	/**
	 * Held as given; serializing a HomeData requires every non-null element of this array to be
	 * serializable as well.
	 */
	private Setting[] payments;
	private String[] distributions;
	private ProductDetail[] products;
	/**
	 * Set and read like the other amounts; it takes part in no total computed here.
	 */
	private String sparePrice;

	public void setAddress(StoreLocation address){
		this.address = address;
	}

	public void setStoreName(String storeName){
		this.storeName = storeName;
	}

	public void setProducts(ProductDetail[] products){
		this.products = products;
	}

	public void setPayments(Setting[] payments){
		this.payments = payments;
	}

	public void setDistributions(String[] distributions){
		this.distributions = distributions;
	}

	public String[] getDistributions(){
		return distributions;
	}

	public StoreLocation getAddress() {
		return address;
	}

	public void setTotalPrice(String totalPrice){
		this.totalPrice = totalPrice;
	}

	public void setTimes(String[] times){
		this.times = times;
	}

	public void setTotalFreight(String totalFreight){
		this.totalFreight = totalFreight;
	}

	public Setting[] getPayments() {
		return payments;
	}

	public void setPreferentialPrice(String preferentialPrice){
		this.preferentialPrice = preferentialPrice;
	}

	public String[] getTimes(){
		return times;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setTotalPayPrice(String totalPayPrice){
		this.totalPayPrice = totalPayPrice;
	}

	public void setSparePrice(String sparePrice){
		this.sparePrice = sparePrice;
	}

	public ProductDetail[] getProducts(){
		return products;
	}

	public String getTotalPrice() {
		return totalPrice;
	}

	public String getTotalFreight() {
		return totalFreight;
	}

	public String getPreferentialPrice() {
		return preferentialPrice;
	}

	public String getTotalPayPrice() {
		return totalPayPrice;
	}

	public String getSparePrice() {
		return sparePrice;
	}

}
