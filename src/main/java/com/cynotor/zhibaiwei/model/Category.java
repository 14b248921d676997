package com.cynotor.zhibaiwei.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable categoryName/categoryId node. Its raw children list is kept by reference, and all fields stay
 * null until set.
 */
public class Category implements Serializable {
    private String categoryName;
    private ArrayList children;
    private String categoryId;

    public String getCategoryName() {
        return categoryName;
    }

    public void setChildren(ArrayList children) {
        this.children = children;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public ArrayList getChildren() {
        return children;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
