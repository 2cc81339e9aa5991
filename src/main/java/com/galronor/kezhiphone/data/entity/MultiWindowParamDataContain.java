/*
 * Serializable holder with a single boxed Long id, which can be set through the constructor or
 * through setId.
 */
package com.galronor.kezhiphone.data.entity;

import java.io.Serializable;

/**
 * Row of table MULTI_WINDOW_PARAM_DATA_CONTAIN (see MultiWindowParamDataContainDao).
 */
public class MultiWindowParamDataContain implements Serializable {

    private static final long serialVersionUID = 166565332231663L;

    /**
     * Boxed, so it can be null; the no-arg constructor leaves it null.
     */
    private Long id;

    public MultiWindowParamDataContain() {
    }

    public MultiWindowParamDataContain(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

}
