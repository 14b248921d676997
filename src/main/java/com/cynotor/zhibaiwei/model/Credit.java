/*
 * Mutable bean whose accessors store and return values unchanged, with no checks. Nothing links
 * cartCount to the category fields, and a negative count is accepted as is.
 */
package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

/**
 * Serializable categoryId/categoryName pair. cartCount reads 0 when never set, the same as an explicit 0.
 */
public class Credit implements Serializable {
    private String categoryName;
    private String categoryId;
    private int cartCount;

    public int getCartCount() {
        return cartCount;
    }

    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
