/*
 * Event carrying one public boolean, hidden, set by the constructor.
 */
package com.galronor.kezhiphone.base.events;

public class HiddenFlag {

    public HiddenFlag(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean hidden = false;

}
