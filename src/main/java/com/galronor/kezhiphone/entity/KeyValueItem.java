/*
 * Holds one key/value string pair with a nullable id and an int index as a serializable value
 * object with no logic; all four fields are public, so the getters and setters are optional routes
 * to the same state.
 */
package com.galronor.kezhiphone.entity;

import java.io.Serializable;

public class KeyValueItem implements Serializable  {

    private static final long serialVersionUID = 166565332231655L;


    /**
     * Boxed, so null until assigned, while the int index defaults to 0.
     */
    public Long itemId;

    public int index;

    public String  key,value;

    public KeyValueItem() {
    }

    public KeyValueItem(Long itemId, int index, String key, String value) {
        this.itemId = itemId;
        this.index = index;
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getIndex() {
        return index;
    }

    public String getValue() {
        return value;
    }

    public Long getItemId() {
        return itemId;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setItemId(Long itemId) {
        this.itemId = itemId;
    }
}
