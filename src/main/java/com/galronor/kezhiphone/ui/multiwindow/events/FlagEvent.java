/*
 * Carries one public enabled flag, set by the constructor argument.
 */
package com.galronor.kezhiphone.ui.multiwindow.events;

public class FlagEvent {

    public boolean enabled;
    public FlagEvent(boolean enabled){
        this.enabled = enabled;
    }
}
