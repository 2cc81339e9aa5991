/*
 * Event carrying one public boolean, expanded, set by the constructor.
 */
package com.galronor.kezhiphone.base.events;

public class ExpandedFlag {

    public boolean expanded;

    public ExpandedFlag(boolean expanded) {
        this.expanded = expanded;
    }

}
