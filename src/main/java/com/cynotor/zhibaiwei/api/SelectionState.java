package com.cynotor.zhibaiwei.api;

import java.io.Serializable;

public class SelectionState implements Serializable{
	private String[] labels;
	private int index;

	private boolean checked;

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setLabels(String[] labels) {
		this.labels = labels;
	}

	public String[] getLabels() {
		return labels;
	}
}
