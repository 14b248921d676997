package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

/**
 * Serializable text with an int color. color starts at 0 and text at null until set.
 */
public class Badge implements Serializable {
    private String text;
    private int color;

    public String getText() {
        return text;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }
}
