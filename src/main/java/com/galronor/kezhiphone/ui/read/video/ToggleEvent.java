/*
 * Carries a single boolean, set at construction and left publicly writable.
 */
package com.galronor.kezhiphone.ui.read.video;

public class ToggleEvent {

    public boolean value;

    public ToggleEvent(boolean value) {
        this.value = value;
    }


}
