/*
 * Holds an order's store, price and payment fields as a mutable bean. Each setter stores its value
 * as given and each getter returns it, with no validation and no derived values. Callers fill it
 * one field at a time, and nothing ties the fields to each other. So productTotal need not match
 * the size of entries, and totalPayPrice need not agree with orderPrice.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable channel record. Strings start null, and state and productTotal start at 0, so a 0 reads the
 * same as never set.
 */
public class ChannelInfo implements Serializable {
    private String orderId;
    /**
     * Prices are strings, so this class neither parses them nor checks their number format. Any
     * arithmetic on them needs a parse by the caller.
     */
    private String orderPrice;
    private String storeName;
    /**
     * Raw list kept by reference. Serializing a ChannelInfo also serializes the list's elements,
     * so they must be Serializable.
     */
    private ArrayList entries;
    private int state;
    private String prepayId;
    private String enterpriseId;
    private String storeId;
    private int productTotal;
    private String response;
    private String timeStamp;
    private String sign;
    private String totalPayPrice;
    private String nonceStr;

    public String getResponse() {
        return response;
    }

    public void setProductTotal(int productTotal) {
        this.productTotal = productTotal;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    /**
     * Stores the caller's list itself, not a copy. Later edits through either reference show on
     * both sides, and getEntries hands back the same list.
     */
    public void setEntries(ArrayList entries) {
        this.entries = entries;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getTotalPayPrice() {
        return totalPayPrice;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public int getProductTotal() {
        return productTotal;
    }

    public void setTotalPayPrice(String totalPayPrice) {
        this.totalPayPrice = totalPayPrice;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public ArrayList getEntries() {
        return entries;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public int getState() {
        return state;
    }
}
