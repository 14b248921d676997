package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	private String orderId;
	private String orderNo;
	private String orderTime;
	private String orderStatus;
	private String payAmount;
	private String receiverName;
	private int count;

	public int getCount() {
		return count;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}

	public String getOrderTime() {
		return orderTime;
	}

	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}

	public String getOrderStatus() {
		return orderStatus;
	}

	public void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public void setReceiverName(String receiverName) {
		this.receiverName = receiverName;
	}

	public String getReceiverName() {
		return receiverName;
	}

}
