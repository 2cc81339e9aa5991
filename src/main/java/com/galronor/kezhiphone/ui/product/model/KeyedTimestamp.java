/*
 * Public, mutable holder that pairs a string key and an enabled flag with a long timestamp.
 */
package com.galronor.kezhiphone.ui.product.model;

public class KeyedTimestamp {
    public String key;
    public boolean enabled;
    public long timestamp;

    public KeyedTimestamp(boolean enabled, String key, long timestamp) {
        this.key = key;
        this.enabled = enabled;
        this.timestamp = timestamp;
    }

}
