/*
 * Serializable, mutable record of five fields, each with a getter and setter and no checks. It is
 * built empty or from every field in declared order.
 */
package com.galronor.kezhiphone.entity;

import java.io.Serializable;

/**
 * Row of table READ_INNER_SEARCH_HISTORY (see ReadInnerSearchHistoryDao for the column each field is stored in).
 */
public class LinkRecord implements Serializable {

    private static final long serialVersionUID = 166565332231658L;

    /**
     * Boxed, so it is null after the no-arg constructor; time is a primitive and reads 0 instead.
     */
    private Long id;
    private long time;
    private String name;
    private String url;
    private String icon;

    public LinkRecord() {
    }

    /**
     * name, url and icon are consecutive Strings, so swapping two of them still compiles.
     */
    public LinkRecord(Long id, long time, String name, String url, String icon) {
        this.id = id;
        this.time = time;
        this.name = name;
        this.url = url;
        this.icon = icon;
    }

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
