/*
 * Describes a store: identity, images, texts, contact phones, location, products and adverts. It
 * is a mutable bean whose setters store values unchanged and whose getters return them. Nothing
 * validates or derives a value, so fields may disagree with each other. Location is held as
 * separate longitude and latitude strings, so any distance or map use has to parse them first.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable record with many optional fields. Strings and arrays start null, storeLevel starts at 0
 * and collection at false until set.
 */
public class Record implements Serializable {
    private ProductDetail[] products;
    private String address;
    private String storeImageUrl;
    private String bgImageUrl;
    /**
     * A count held as a String, so "12" and "012" stay distinct and no numeric check takes place.
     */
    private String commentNumber;
    private String storeId;
    private String enterpriseId;
    private int storeLevel;
    private String storeText;
    private String storeBody;
    private String wayTimeText;
    private String storeSlogan;
    private String storeName;
    private String wayText;
    private String storeNote;
    private boolean collection;
    private String[] storePhones;
    private String storeSale;
    private ArrayList adverts;
    /**
     * Coordinates are kept as text. The setters accept any string, so a value is not checked
     * against any latitude or longitude range.
     */
    private String longitude;
    private String latitude;

    public String getStoreSlogan() {
        return storeSlogan;
    }

    /**
     * Stored on its own, and not tied to products.length or adverts.size().
     */
    public void setStoreLevel(int storeLevel) {
        this.storeLevel = storeLevel;
    }

    public void setStoreSlogan(String storeSlogan) {
        this.storeSlogan = storeSlogan;
    }

    /**
     * adverts is a raw list kept by reference. Serializing a Record also serializes its elements, so
     * they must be Serializable.
     */
    public void setAdverts(ArrayList adverts) {
        this.adverts = adverts;
    }

    /**
     * The flag is read back through isCollection, following the is-prefix convention for boolean
     * bean properties. Its default is false.
     */
    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    /**
     * products keeps the caller's array and getProducts returns the same array, so changes are shared.
     */
    public void setProducts(ProductDetail[] products) {
        this.products = products;
    }

    /**
     * Likewise shared: the storePhones array is not copied on set or get.
     */
    public void setStorePhones(String[] storePhones) {
        this.storePhones = storePhones;
    }

    public String getStoreNote() {
        return storeNote;
    }

    public void setStoreNote(String storeNote) {
        this.storeNote = storeNote;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setStoreBody(String storeBody) {
        this.storeBody = storeBody;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }

    public boolean isCollection() {
        return collection;
    }

    /**
     * Returns the raw list itself. Elements the caller adds through it appear in this record and
     * are serialized along with it.
     */
    public ArrayList getAdverts() {
        return adverts;
    }

    public void setBgImageUrl(String bgImageUrl) {
        this.bgImageUrl = bgImageUrl;
    }

    public String getBgImageUrl() {
        return bgImageUrl;
    }

    public void setStoreImageUrl(String storeImageUrl) {
        this.storeImageUrl = storeImageUrl;
    }

    public String getStoreImageUrl() {
        return storeImageUrl;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreSale(String storeSale) {
        this.storeSale = storeSale;
    }

    public int getStoreLevel() {
        return storeLevel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    /**
     * Stored independently of longitude. Setting one coordinate neither clears nor checks the
     * other, so a record can hold just one of the pair.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setWayTimeText(String wayTimeText) {
        this.wayTimeText = wayTimeText;
    }

    public void setStoreText(String storeText) {
        this.storeText = storeText;
    }

    public String[] getStorePhones() {
        return storePhones;
    }

    public String getWayTimeText() {
        return wayTimeText;
    }

    public void setWayText(String wayText) {
        this.wayText = wayText;
    }

    public String getStoreText() {
        return storeText;
    }

    public String getWayText() {
        return wayText;
    }

    /**
     * Returns the same array that setProducts stored. A null means no array was set, which callers
     * must tell apart from an empty array.
     */
    public ProductDetail[] getProducts() {
        return products;
    }
}
