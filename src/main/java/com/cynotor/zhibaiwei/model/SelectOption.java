package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class SelectOption implements Serializable {
	private String label;
	private String value;

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

}
