package com.cynotor.zhibaiwei.model;

import com.cynotor.zhibaiwei.api.SelectionState;

import java.io.Serializable;

/**
 * Plain serializable holder for one media entry. Every field stays null until its setter runs.
 * Serializing an instance also serializes source and each element of items, so those types must be
 * Serializable whenever they are non-null.
 */
public class MediaInfo implements Serializable {
    private ProductDetail[] items;
    private SelectionState source;
    private String[] urls;
    private String title;

    public void setSource(SelectionState source) {
        this.source = source;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The caller's array is kept, not copied, and getItems returns that same array, so edits on
     * either side are shared.
     */
    public void setItems(ProductDetail[] items) {
        this.items = items;
    }

    /**
     * Same as items: the urls array is shared with the caller and returned as is by getUrls.
     */
    public void setUrls(String[] urls) {
        this.urls = urls;
    }

    public String[] getUrls() {
        return urls;
    }

    public String getTitle() {
        return title;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public SelectionState getSource() {
        return source;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getArtist() {
        return artist;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getAlbum() {
        return album;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getGenre() {
        return genre;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDuration() {
        return duration;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDate() {
        return date;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSize() {
        return size;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getLink() {
        return link;
    }

    public void setLyrics(String lyrics) {
        this.lyrics = lyrics;
    }

    public String getCover() {
        return cover;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getLyrics() {
        return lyrics;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getKind() {
        return kind;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public ProductDetail[] getItems() {
        return items;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getCount() {
        return count;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getAuthor() {
        return author;
    }

    public String getTag() {
        return tag;
    }

    public String getRank() {
        return rank;
    }

    /**
     * Declared after the methods, but these are ordinary instance fields; Java resolves them
     * regardless of position.
     */
    private String artist;
    private String album;
    private String genre;
    private String duration;
    private String date;
    private String size;
    private String link;
    private String cover;
    private String lyrics;
    private String kind;
    private String count;
    private String author;
    private String tag;
    private String rank;
}
