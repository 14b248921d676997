package com.cynotor.zhibaiwei.model;

import java.io.Serializable;
import java.util.TreeMap;

/**
 * Serializable program record. Arrays, the map and strings start null. episodeCount starts at 0
 * and rating and score at 0.0, so zero is indistinguishable from unset.
 */
public class ProgramDetail implements Serializable {
    private String channel;
    private String host;
    private ProductDetail[] clips;
    private ProductSection[] episodes;
    private String endTime;
    private int episodeCount;
    private String summary;
    private String url;
    private String name;
    private String startTime;
    private boolean live;
    private String subtitle;
    private String poster;
    private TreeMap extra;
    private String type;
    private double rating;
    private double score;
    private String[] tags;

    public TreeMap getExtra() {
        return extra;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    /**
     * Stored on its own, so nothing keeps it equal to episodes.length.
     */
    public void setEpisodeCount(int episodeCount) {
        this.episodeCount = episodeCount;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * extra is a TreeMap kept by reference, so its keys must be mutually comparable. Mixing key
     * types, such as String and Integer, makes later puts or lookups throw ClassCastException.
     */
    public void setExtra(TreeMap extra) {
        this.extra = extra;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    /**
     * episodes, clips and tags keep the caller's arrays, and the getters return those same arrays.
     */
    public void setEpisodes(ProductSection[] episodes) {
        this.episodes = episodes;
    }

    public void setClips(ProductDetail[] clips) {
        this.clips = clips;
    }

    public void setTags(String[] tags) {
        this.tags = tags;
    }

    public String getUrl() {
        return url;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getPoster() {
        return poster;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getEpisodeCount() {
        return episodeCount;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String[] getTags() {
        return tags;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getHost() {
        return host;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public double getRating() {
        return rating;
    }

    public String getType() {
        return type;
    }

    public boolean isLive() {
        return live;
    }

    public double getScore() {
        return score;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getChannel() {
        return channel;
    }

    public ProductSection[] getEpisodes() {
        return episodes;
    }

    public ProductDetail[] getClips() {
        return clips;
    }
}
