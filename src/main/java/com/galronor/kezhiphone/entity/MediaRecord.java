/*
 * Serializable, mutable record of 17 fields, each with a plain getter and setter and no validation
 * or range check. It is built empty through the no-arg constructor or whole through the
 * constructor that takes every field in declared order. Only id is boxed and can be null. The
 * counters, flags and rating are primitives, so a fresh empty instance reads 0, false or 0.0 for
 * them.
 */
package com.galronor.kezhiphone.entity;

import java.io.Serializable;

/**
 * Row of table READ_BOOKMARK (see ReadBookmarkDao for the column each field is stored in).
 */
public class MediaRecord implements Serializable {

    /**
     * Fixed, so Java serialization identifies stored instances of this class by this number rather
     * than by a hash of its members.
     */
    private static final long serialVersionUID = 166565332231656L;

    private Long id;
    /**
     * Nothing relates position to duration, so a position past the duration is accepted.
     */
    private long position;
    private long duration;
    private String title;
    private String author;
    private long updateTime;
    private String url;
    /**
     * A long, like position and duration; nothing here rejects a negative size.
     */
    private long size;
    private int status;
    private int type;
    /**
     * A double, so a rating such as 4.5 is kept without rounding.
     */
    private double rating;
    private String summary;
    /**
     * favorite and downloaded are separate booleans, so any of the four combinations can be
     * stored.
     */
    private boolean favorite;
    private boolean downloaded;
    private String cover;
    private String path;
    private String remark;

    public MediaRecord() {
    }

    /**
     * Several neighbours share a type and swap without a compile error: position and duration
     * (long), status and type (int), and favorite and downloaded (boolean).
     */
    public MediaRecord(Long id, long position, long duration, String title, String author, long updateTime, String url, long size, int status, int type, double rating, String summary, boolean favorite, boolean downloaded, String cover, String path, String remark) {
        this.id = id;
        this.position = position;
        this.duration = duration;
        this.title = title;
        this.author = author;
        this.updateTime = updateTime;
        this.url = url;
        this.size = size;
        this.status = status;
        this.type = type;
        this.rating = rating;
        this.summary = summary;
        this.favorite = favorite;
        this.downloaded = downloaded;
        this.cover = cover;
        this.path = path;
        this.remark = remark;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
