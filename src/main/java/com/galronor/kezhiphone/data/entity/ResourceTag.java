/*
 * Serializable holder of one boxed Long id, set by the constructor or the setter.
 */
package com.galronor.kezhiphone.data.entity;

import java.io.Serializable;

/**
 * Row of table RESOURCE_TAG (see ResourceTagDao).
 */
public class ResourceTag implements Serializable {

    private static final long serialVersionUID = 166565332231664L;

    /**
     * Can be null, and is null after the no-arg constructor.
     */
    private Long id;

    public ResourceTag() {
    }

    public ResourceTag(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
