/*
 * Serializable pair of a value id and its display name. ProductSection holds an array of these as
 * its selectable values.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class SelectOption implements Serializable {
	private String valueId;
	private String valueName;

	public void setValueId(String valueId) {
		this.valueId = valueId;
	}

	public String getValueId() {
		return valueId;
	}

	public void setValueName(String valueName) {
		this.valueName = valueName;
	}

	public String getValueName() {
		return valueName;
	}

}
