package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

/**
 * Serializable name with an int number. number starts at 0 and name at null until set.
 */
public class Badge implements Serializable {
    private String name;
    private int number;

    public String getName() {
        return name;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getNumber() {
        return number;
    }
}
