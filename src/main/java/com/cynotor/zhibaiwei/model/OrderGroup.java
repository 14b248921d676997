package com.cynotor.zhibaiwei.model;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderGroup implements Serializable {
	private String title;
	private ArrayList orders;
	private int count;

	public int getCount() {
		return count;
	}

	public void setOrders(ArrayList orders) {
		this.orders = orders;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getTitle() {
		return title;
	}

	public ArrayList getOrders() {
		return orders;
	}

}
