package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class ServiceTag implements Serializable {
	private String name;
	private String icon;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getIcon() {
		return icon;
	}

}
