/*
 * Event carrying one public boolean, checked, set by the constructor.
 */
package com.galronor.kezhiphone.base.events;

public class CheckedFlag {

    public boolean checked;

    public CheckedFlag(boolean checked) {
        this.checked = checked;
    }

}
