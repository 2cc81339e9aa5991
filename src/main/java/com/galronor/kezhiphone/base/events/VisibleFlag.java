/*
 * Event carrying one public boolean, visible, set by the constructor.
 */
package com.galronor.kezhiphone.base.events;

public class VisibleFlag {

    public boolean visible = false;

    public VisibleFlag(boolean visible) {
        this.visible = visible;
    }

}
