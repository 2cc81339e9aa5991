/*
 * Serializable, mutable record of six fields with one getter and setter each and no validation. It
 * is built empty or from all six values in declared order.
 */
package com.galronor.kezhiphone.entity;

import java.io.Serializable;

/**
 * Row of table SHARE_STRATEGY, the organisation share key (see ShareStrategyDao for the column each field is stored in).
 */
public class FileRecord implements Serializable {

    private static final long serialVersionUID = 166565332231662L;

    /**
     * Only boxed field, and null after the no-arg constructor.
     */
    private Long id;
    private long time;
    /**
     * A long, so sizes beyond the int range fit; nothing rejects a negative value.
     */
    private long size;
    private String name;
    private String path;
    private String hash;

    public FileRecord() {
    }

    /**
     * time and size are adjacent long parameters, and name, path and hash are adjacent Strings, so
     * a swapped argument compiles.
     */
    public FileRecord(Long id, long time, long size, String name, String path, String hash) {
        this.id = id;
        this.time = time;
        this.size = size;
        this.name = name;
        this.path = path;
        this.hash = hash;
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

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

}
