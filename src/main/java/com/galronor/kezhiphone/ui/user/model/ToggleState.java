/*
 * Carries one public, mutable enabled flag that its constructor sets.
 */
package com.galronor.kezhiphone.ui.user.model;

public class ToggleState {
    public boolean enabled;

    public ToggleState(boolean enabled) {
        this.enabled = enabled;
    }
}
