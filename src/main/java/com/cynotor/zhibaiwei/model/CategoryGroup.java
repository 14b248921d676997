package com.cynotor.zhibaiwei.model;

import java.io.Serializable;
import java.util.ArrayList;

public class CategoryGroup implements Serializable {
	private String groupId;
	private String groupName;
	private String groupIcon;
	private ArrayList items;

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupIcon(String groupIcon) {
		this.groupIcon = groupIcon;
	}

	public String getGroupIcon() {
		return groupIcon;
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public ArrayList getItems() {
		return items;
	}

}
