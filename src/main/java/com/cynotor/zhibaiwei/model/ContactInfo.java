/*
 * Serializable bean of four String title fields (id, name, style, tag) with plain accessors. No
 * value is parsed or checked, so titleStyle and titleTag hold whatever text the caller stores.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class ContactInfo implements Serializable {
	private String titleId;
	private String titleName;
	private String titleStyle;
	private String titleTag;

	public void setTitleId(String titleId) {
		this.titleId = titleId;
	}

	public String getTitleId() {
		return titleId;
	}

	public void setTitleName(String titleName) {
		this.titleName = titleName;
	}

	public String getTitleName() {
		return titleName;
	}

	public void setTitleStyle(String titleStyle) {
		this.titleStyle = titleStyle;
	}

	public String getTitleStyle() {
		return titleStyle;
	}

	public String getTitleTag() {
		return titleTag;
	}

	public void setTitleTag(String titleTag) {
		this.titleTag = titleTag;
	}

}
