package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class NameValue implements Serializable {
	private String name;
	private String value;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
