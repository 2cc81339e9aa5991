/*
 * Mutable pair of float coordinates, readable directly through the fields or through the getters.
 */
package com.galronor.kezhiphone.utils;

public class FloatPoint {
    public float x,y;

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
