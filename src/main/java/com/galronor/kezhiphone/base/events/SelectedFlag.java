/*
 * Event carrying one public boolean, selected, set by the constructor.
 */
package com.galronor.kezhiphone.base.events;

public class SelectedFlag {

    public boolean selected;

    public SelectedFlag(boolean selected) {
        this.selected = selected;
    }

}
