package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

/**
 * Key/value pair with a flag. enabled starts false, so a Setting stays disabled until
 * setEnabled(true) is called.
 */
public class Setting implements Serializable {
	private String key;
	private String value;
	private boolean enabled;

	public String getKey() {
		return this.key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return this.value;
	}

	public boolean isEnabled() {
		return this.enabled;
	}
}
