/*
 * Serializable, mutable record of eight fields with a getter and setter for each and no checks. It
 * is built empty or from every field in declared order.
 */
package com.galronor.kezhiphone.entity;

import java.io.Serializable;

/**
 * Row of table USER_ORGANZATION_DATA (see UserOrganzationDataDao for the column each field is stored in).
 */
public class ResourceRecord implements Serializable {

    private static final long serialVersionUID = 166565332231659L;

    /**
     * Boxed and null after the no-arg constructor, while the two times read 0.
     */
    private Long id;
    private long createTime;
    private long updateTime;
    private String name;
    private String code;
    private String path;
    /**
     * type is a String here, not an int, so any text is accepted.
     */
    private String type;
    private String extra;

    public ResourceRecord() {
    }

    /**
     * Takes createTime before updateTime, the opposite of ChannelRecord's constructor. Both are
     * long, so a swapped pair compiles, and name, code, path, type and extra are five consecutive
     * Strings with the same risk.
     */
    public ResourceRecord(Long id, long createTime, long updateTime, String name, String code, String path, String type, String extra) {
        this.id = id;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.name = name;
        this.code = code;
        this.path = path;
        this.type = type;
        this.extra = extra;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
