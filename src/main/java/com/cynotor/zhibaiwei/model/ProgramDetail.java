/*
 * Holds a product's display data: prices, store and delivery texts, rating, stock, a picture map
 * and related arrays. Each value is set and read through its own accessor, with nothing computed
 * between them. Prices are strings while rating and productInstock are doubles, so comparing or
 * combining them means converting types outside this class. The collection flag is a boolean read
 * through isCollection.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * Serializable program record. Arrays, the map and strings start null. unitFactor starts at 0
 * and rating and productInstock at 0.0, so zero is indistinguishable from unset.
 */
public class ProgramDetail implements Serializable {
    private String wayText;
    private String originalPrice;
    private ProductDetail[] recommendProducts;
    private ProductSection[] attributes;
    private String storeText;
    private int unitFactor;
    private String clsNo;
    private String storeName;
    private String productName;
    private String wayTimeText;
    /**
     * Starts false, so a record whose flag was never set reports false from isCollection.
     */
    private boolean collection;
    private String currentPrice;
    private String unitNo;
    /**
     * Being a TreeMap, it yields its entries in the keys' natural sort order when iterated, not in
     * insertion order. With keys 3, 1, 2, for example, iteration gives 1, 2, 3.
     */
    private TreeMap adPictures;
    private String productStandard;
    private double rating;
    /**
     * Held as a double, so a fractional stock such as 2.5 is kept as passed. No rounding or range
     * check is applied, and negative values are accepted.
     */
    private double productInstock;
    private String[] imageUrls;

    /**
     * Returns the stored map itself, so puts or removes by the caller change this record's map and
     * what gets serialized with it.
     */
    public TreeMap getAdPictures() {
        return adPictures;
    }

    /**
     * No range is enforced. Any double, including a negative value or NaN, is stored and returned
     * unchanged.
     */
    public void setRating(double rating) {
        this.rating = rating;
    }

    /**
     * Stored on its own, so nothing keeps it equal to attributes.length.
     */
    public void setUnitFactor(int unitFactor) {
        this.unitFactor = unitFactor;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * adPictures is a TreeMap kept by reference, so its keys must be mutually comparable. Mixing key
     * types, such as String and Integer, makes later puts or lookups throw ClassCastException.
     */
    public void setAdPictures(TreeMap adPictures) {
        this.adPictures = adPictures;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }

    /**
     * attributes, recommendProducts and imageUrls keep the caller's arrays, and the getters return those same arrays.
     */
    public void setAttributes(ProductSection[] attributes) {
        this.attributes = attributes;
    }

    public void setRecommendProducts(ProductDetail[] recommendProducts) {
        this.recommendProducts = recommendProducts;
    }

    public void setImageUrls(String[] imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setProductInstock(double productInstock) {
        this.productInstock = productInstock;
    }

    public void setClsNo(String clsNo) {
        this.clsNo = clsNo;
    }

    public String getClsNo() {
        return clsNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getUnitFactor() {
        return unitFactor;
    }

    public void setCurrentPrice(String currentPrice) {
        this.currentPrice = currentPrice;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public String[] getImageUrls() {
        return imageUrls;
    }

    public void setProductStandard(String productStandard) {
        this.productStandard = productStandard;
    }

    public String getProductName() {
        return productName;
    }

    public void setWayTimeText(String wayTimeText) {
        this.wayTimeText = wayTimeText;
    }

    public String getCurrentPrice() {
        return currentPrice;
    }

    public void setStoreText(String storeText) {
        this.storeText = storeText;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setWayText(String wayText) {
        this.wayText = wayText;
    }

    public double getRating() {
        return rating;
    }

    public String getProductStandard() {
        return productStandard;
    }

    public boolean isCollection() {
        return collection;
    }

    public double getProductInstock() {
        return productInstock;
    }

    public String getWayTimeText() {
        return wayTimeText;
    }

    public String getStoreText() {
        return storeText;
    }

    public String getWayText() {
        return wayText;
    }

    public ProductSection[] getAttributes() {
        return attributes;
    }

    public ProductDetail[] getRecommendProducts() {
        return recommendProducts;
    }
}
