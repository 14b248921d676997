package com.cynotor.zhibaiwei.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable label/key node. Its raw children list is kept by reference, and all fields stay
 * null until set.
 */
public class Category implements Serializable {
    private String label;
    private ArrayList children;
    private String key;

    public String getLabel() {
        return label;
    }

    public void setChildren(ArrayList children) {
        this.children = children;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public ArrayList getChildren() {
        return children;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
