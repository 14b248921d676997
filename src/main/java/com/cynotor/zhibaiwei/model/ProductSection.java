/*
 * Serializable attribute with an id, a display name and an array of SelectOption values. The array
 * is stored and returned by reference, so editing it changes this section.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class ProductSection implements Serializable {
	private String attributeId;
	private String attributeName;
	private SelectOption[] values;

	public void setAttributeId(String attributeId) {
		this.attributeId = attributeId;
	}

	public String getAttributeId() {
		return attributeId;
	}

	public void setValues(SelectOption[] values) {
		this.values = values;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public SelectOption[] getValues() {
		return values;
	}

}
