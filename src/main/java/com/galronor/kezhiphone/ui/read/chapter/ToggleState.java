package com.galronor.kezhiphone.ui.read.chapter;

/** A flag together with an int value. */
public class ToggleState {
    public boolean enabled;
    public int value;

    public ToggleState(boolean enabled, int value) {
        this.enabled = enabled;
        this.value = value;
    }

    /** The label is ignored; returns this for chaining. */
    public ToggleState setLabel(String s) {
        // The label is dropped, so the instance holds only enabled and value.
        return (this);
    }
}
