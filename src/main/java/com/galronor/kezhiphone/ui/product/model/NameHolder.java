/*
 * Holds one name string, set at construction and read through getName.
 */
package com.galronor.kezhiphone.ui.product.model;

public class NameHolder {
    public NameHolder(String name) {
        this.name = name;
    }

    String name;
    public String getName() {
        return name;
    }
}
