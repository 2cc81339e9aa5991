/*
 * Serializable, mutable record of 22 fields, with a plain getter and setter for each and no checks
 * on any value. It is built either empty, through the no-arg constructor, or whole, through the
 * constructor that takes every field in declared order. Only id is boxed and can be null. time,
 * state, sortOrder and flag are primitives and read as 0 when never set, so 0 can't be told apart
 * from unset.
 */
package com.galronor.kezhiphone.entity;

import java.io.Serializable;

/**
 * Row of table USER_DATA, the cached login user (see UserDataDao for the column each field is stored in).
 */
public class ArticleRecord implements Serializable {

    /**
     * Fixed, so Java serialization matches stored instances by this number instead of a hash of
     * the class's members.
     */
    private static final long serialVersionUID = 166565332231660L;

    private Long id;
    /**
     * Primitive long, so unlike id it can't be null and defaults to 0.
     */
    private long time;
    private int state;
    private String title;
    private String author;
    private String source;
    private String url;
    private String coverUrl;
    private String summary;
    private String tag;
    private String lang;
    private String content;
    private String note;
    private String imagePath;
    private String location;
    private int sortOrder;
    private String description;
    private String date;
    private String uploader;
    private byte flag;
    private String category;
    private String extra;

    /**
     * Leaves id and every String null and the primitives at 0.
     */
    public ArticleRecord() {
    }

    /**
     * Arguments go in declared field order. Many neighbours are Strings (title, author, source,
     * url, coverUrl and more), so a swapped pair compiles and silently lands in the wrong field.
     */
    public ArticleRecord(Long id, long time, int state, String title, String author, String source, String url, String coverUrl, String summary, String tag, String lang, String content, String note, String imagePath, String location, int sortOrder, String description, String date, String uploader, byte flag, String category, String extra) {
        this.id = id;
        this.time = time;
        this.state = state;
        this.title = title;
        this.author = author;
        this.source = source;
        this.url = url;
        this.coverUrl = coverUrl;
        this.summary = summary;
        this.tag = tag;
        this.lang = lang;
        this.content = content;
        this.note = note;
        this.imagePath = imagePath;
        this.location = location;
        this.sortOrder = sortOrder;
        this.description = description;
        this.date = date;
        this.uploader = uploader;
        this.flag = flag;
        this.category = category;
        this.extra = extra;
    }

    /**
     * Returns null for a record built with the no-arg constructor until setId is called.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getUploader() {
        return uploader;
    }

    public void setUploader(String uploader) {
        this.uploader = uploader;
    }

    /**
     * Returns the stored byte as is, so a value written as (byte) 200 reads back as -56.
     */
    public byte getFlag() {
        return flag;
    }

    /**
     * Takes a byte, so an int argument needs a cast that wraps outside -128 to 127; for example,
     * (byte) 200 stores -56.
     */
    public void setFlag(byte flag) {
        this.flag = flag;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
