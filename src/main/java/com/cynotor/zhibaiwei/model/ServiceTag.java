/*
 * Serializable bean of a title String and a body String, each null until set and stored without
 * checks.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class ServiceTag implements Serializable {
	private String body;
	private String title;

	public void setBody(String body) {
		this.body = body;
	}

	public String getBody() {
		return body;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

}
