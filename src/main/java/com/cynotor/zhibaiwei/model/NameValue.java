/*
 * Serializable pair of an attribute id and a value id, both Strings held as set. ProductDetail
 * keeps an array of these as its specs.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class NameValue implements Serializable {
	private String attributeId;
	private String valueId;

	public void setAttributeId(String attributeId) {
		this.attributeId = attributeId;
	}

	public String getAttributeId() {
		return attributeId;
	}

	public void setValueId(String valueId) {
		this.valueId = valueId;
	}

	public String getValueId() {
		return valueId;
	}

}
