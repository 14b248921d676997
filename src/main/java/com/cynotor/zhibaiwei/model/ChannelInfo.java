package com.cynotor.zhibaiwei.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable channel record. Strings start null, and level and rank start at 0, so a 0 reads the
 * same as never set.
 */
public class ChannelInfo implements Serializable {
    private String code;
    private String region;
    private String brief;
    private ArrayList entries;
    private int level;
    private String phone;
    private String logo;
    private String banner;
    private int rank;
    private String notes;
    private String hours;
    private String address;
    private String website;
    private String email;

    public String getNotes() {
        return notes;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * The raw list is kept by reference. Its elements must be Serializable for a ChannelInfo to
     * serialize.
     */
    public void setEntries(ArrayList entries) {
        this.entries = entries;
    }

    public String getEmail() {
        return email;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHours() {
        return hours;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setHours(String hours) {
        this.hours = hours;
    }

    public String getLogo() {
        return logo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getWebsite() {
        return website;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getRank() {
        return rank;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public ArrayList getEntries() {
        return entries;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegion() {
        return region;
    }

    public int getLevel() {
        return level;
    }
}
