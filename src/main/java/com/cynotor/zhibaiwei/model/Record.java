package com.cynotor.zhibaiwei.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable record with many optional fields. Strings and arrays start null, count starts at 0
 * and explicit at false until set.
 */
public class Record implements Serializable {
    private ProductDetail[] tracks;
    private String year;
    private String subtitle;
    private String title;
    private String duration;
    private String releaseDate;
    private String lang;
    private int count;
    private String thumbUrl;
    private String series;
    private String coverUrl;
    private String description;
    private String artist;
    private String lyricUrl;
    private String episodeTitle;
    private boolean explicit;
    private String[] tags;
    private String genre;
    private ArrayList items;
    private String label;
    private String publisher;

    public String getDescription() {
        return description;
    }

    /**
     * Stored on its own, and not tied to tracks.length or items.size().
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * items is a raw list kept by reference. Serializing a Record also serializes its elements, so
     * they must be Serializable.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    public void setExplicit(boolean explicit) {
        this.explicit = explicit;
    }

    /**
     * tracks keeps the caller's array and getTracks returns the same array, so changes are shared.
     */
    public void setTracks(ProductDetail[] tracks) {
        this.tracks = tracks;
    }

    /**
     * Likewise shared: the tags array is not copied on set or get.
     */
    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getEpisodeTitle() {
        return episodeTitle;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public String getLang() {
        return lang;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getDuration() {
        return duration;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isExplicit() {
        return explicit;
    }

    public ArrayList getItems() {
        return items;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getArtist() {
        return artist;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public int getCount() {
        return count;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getYear() {
        return year;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public String getPublisher() {
        return publisher;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String[] getTags() {
        return tags;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setLyricUrl(String lyricUrl) {
        this.lyricUrl = lyricUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getLyricUrl() {
        return lyricUrl;
    }

    public ProductDetail[] getTracks() {
        return tracks;
    }
}
