package com.cynotor.zhibaiwei.model;

import java.io.Serializable;

/**
 * Serializable label/detail/note with a numeric level. level starts at 0 and the three strings at
 * null until set.
 */
public class ProgressInfo implements Serializable {
    private String note;
    private String detail;
    private int level;
    private String label;

    public int getLevel() {
        return level;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLabel() {
        return label;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getNote() {
        return note;
    }
}
