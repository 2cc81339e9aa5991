/*
 * Holds two strings that only the constructor sets; the fields are private, with getters but no
 * setters.
 */
package com.galronor.kezhiphone.base.events;

public class StringPair {

    private String first, second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
