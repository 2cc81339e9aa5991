/*
 * Carries a public enabled flag set from the constructor's second argument.
 */
package com.galronor.kezhiphone.ui.multiwindow.events;

public class ToggleEvent {

    public boolean enabled = false;
    public ToggleEvent(int group, boolean enabled){
        this.enabled = enabled;
    }
}
