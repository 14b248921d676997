package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class Notice implements Serializable {
	private String title;
	private String content;
	private String createTime;
	private String sender;
	private boolean unread;
	private boolean selected;
	private String category;

	public void setCategory(String category) {
		this.category = category;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public String getCategory() {
		return category;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUnread(boolean unread) {
		this.unread = unread;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getSender() {
		return sender;
	}

	public boolean isUnread() {
		return unread;
	}

}
