/*
 * Serializable bean of four Strings: balance, card number, store name and integral. Balance and
 * integral stay text as set, with no parsing, so numeric checks and formatting belong to callers.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class RegionInfo implements Serializable {
	private String balance;
	private String cardNumber;
	private String storeName;
	private String integral;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public String getStoreName() {
		return storeName;
	}

	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}

	public String getIntegral() {
		return integral;
	}

	public void setIntegral(String integral) {
		this.integral = integral;
	}

}
