/*
 * Wraps a single mutable int position, with no other state.
 */
package org.geometerplus.android.fbreader.core.search;

/**
 * ReadSearchCheckGoToEvent
 */

public class ReadSearchCheckGoToEvent{
    public int position;

    public ReadSearchCheckGoToEvent(int position) {
        this.position = position;
    }
}
