package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

/**
 * Serializable phone/text/time with a numeric level. level starts at 0 and the three strings at
 * null until set.
 */
public class ProgressInfo implements Serializable {
    private String time;
    private String text;
    private int level;
    private String phone;

    public int getLevel() {
        return level;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getPhone() {
        return phone;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getTime() {
        return time;
    }
}
