/*
 * Event carrying one public boolean, enabled, set by the constructor.
 */
package com.galronor.kezhiphone.base.events;

public class EnabledFlag {

    public boolean enabled = false;

    public EnabledFlag(boolean enabled) {
        this.enabled = enabled;
    }

}
