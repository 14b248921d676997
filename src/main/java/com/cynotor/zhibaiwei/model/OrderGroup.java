/*
 * Serializable group with a title, an int helpId that reads 0 until set, and a raw ArrayList of
 * details. The list is returned by reference, and its element type is left to the caller.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderGroup implements Serializable {
	private String title;
	private ArrayList details;
	private int helpId;

	public int getHelpId() {
		return helpId;
	}

	public void setDetails(ArrayList details) {
		this.details = details;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setHelpId(int helpId) {
		this.helpId = helpId;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList getDetails() {
		return details;
	}

}
