package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

/**
 * payId/balance pair with a flag. enabled starts false, so a Setting stays disabled until
 * setEnabled(true) is called.
 */
public class Setting implements Serializable {
	private String payId;
	private String balance;
	private boolean enabled;

	public String getPayId() {
		return this.payId;
	}

	public void setPayId(String payId) {
		this.payId = payId;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getBalance() {
		return this.balance;
	}

	public boolean isEnabled() {
		return this.enabled;
	}
}
