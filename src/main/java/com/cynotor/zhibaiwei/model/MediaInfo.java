/*
 * Carries one order's store, contact, timing and price data and its products, through setters and
 * getters with nothing computed between them. Some fields are declared above the accessors and the
 * rest at the end of the class, and all of them behave alike. The price fields are separate
 * strings. Nothing here derives totalPayPrice from totalPrice, preferentialPrice and totalFreight,
 * so any such sum must be done outside this class.
 */
package com.cynotor.zhibaiwei.model;

import com.cynotor.zhibaiwei.api.SelectionState;

import java.io.Serializable;

/**
 * Plain serializable holder for one media entry. Every field stays null until its setter runs.
 * Serializing an instance also serializes orderState and each element of products, so those types must be
 * Serializable whenever they are non-null.
 */
public class MediaInfo implements Serializable {
    private ProductDetail[] products;
    /**
     * Stored and returned by reference, with no copy or check. A null here reads back as null from
     * getOrderState.
     */
    private SelectionState orderState;
    private String[] storePhones;
    private String orderId;

    public void setOrderState(SelectionState orderState) {
        this.orderState = orderState;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * The caller's array is kept, not copied, and getProducts returns that same array, so edits on
     * either side are shared.
     */
    public void setProducts(ProductDetail[] products) {
        this.products = products;
    }

    /**
     * Same as products: the storePhones array is shared with the caller and returned as is by getStorePhones.
     */
    public void setStorePhones(String[] storePhones) {
        this.storePhones = storePhones;
    }

    public String[] getStorePhones() {
        return storePhones;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Times are plain strings. No parsing or format check happens, so any text, including an empty
     * string, is kept as given.
     */
    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public SelectionState getOrderState() {
        return orderState;
    }

    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getReservationTime() {
        return reservationTime;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPayId() {
        return payId;
    }

    public void setWayText(String wayText) {
        this.wayText = wayText;
    }

    public String getPhone() {
        return phone;
    }

    public void setAddressText(String addressText) {
        this.addressText = addressText;
    }

    public String getWayText() {
        return wayText;
    }

    public void setOrderNote(String orderNote) {
        this.orderNote = orderNote;
    }

    public String getAddressText() {
        return addressText;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getOrderNote() {
        return orderNote;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreId() {
        return storeId;
    }

    /**
     * Stored as text only. Setting it does not update totalPayPrice or any other price field, so
     * the fields can disagree.
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setPreferentialPrice(String preferentialPrice) {
        this.preferentialPrice = preferentialPrice;
    }

    public ProductDetail[] getProducts() {
        return products;
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPayPrice(String totalPayPrice) {
        this.totalPayPrice = totalPayPrice;
    }

    public String getPreferentialPrice() {
        return preferentialPrice;
    }

    public String getTotalFreight() {
        return totalFreight;
    }

    public String getTotalPayPrice() {
        return totalPayPrice;
    }

    /**
     * These fields come after the methods but are ordinary instance fields. Their place in the
     * class has no effect on initialization, and each starts null like the fields above.
     */
    private String orderTime;
    private String reservationTime;
    private String payId;
    private String phone;
    private String wayText;
    private String addressText;
    private String orderNote;
    private String enterpriseId;
    private String storeId;
    private String storeName;
    private String totalPrice;
    private String preferentialPrice;
    private String totalFreight;
    private String totalPayPrice;
}
