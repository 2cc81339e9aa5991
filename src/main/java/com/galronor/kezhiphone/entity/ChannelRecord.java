/*
 * Serializable, mutable record of five fields with a getter and setter each and no checks. It is
 * built empty or by passing every field to the full constructor. The two times are long values,
 * while lastModified is kept as a String, so nothing ties it to updateTime.
 */
package com.galronor.kezhiphone.entity;

import java.io.Serializable;

/**
 * Row of table USER_NOTE_DATA (see UserNoteDataDao for the column each field is stored in).
 */
public class ChannelRecord implements Serializable {

    private static final long serialVersionUID = 166565332231661L;

    private Long id;
    private long updateTime;
    private long createTime;
    /**
     * Defaults to false after the no-arg constructor.
     */
    private boolean deleteFromInternet;
    private String lastModified;

    public ChannelRecord() {
    }

    /**
     * Takes updateTime before createTime; both are long, so swapping them compiles.
     */
    public ChannelRecord(Long id, long updateTime, long createTime, boolean deleteFromInternet, String lastModified) {
        this.id = id;
        this.updateTime = updateTime;
        this.createTime = createTime;
        this.deleteFromInternet = deleteFromInternet;
        this.lastModified = lastModified;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isDeleteFromInternet() {
        return deleteFromInternet;
    }

    public void setDeleteFromInternet(boolean deleteFromInternet) {
        this.deleteFromInternet = deleteFromInternet;
    }

    public String getLastModified() {
        return lastModified;
    }

    public void setLastModified(String lastModified) {
        this.lastModified = lastModified;
    }

}
