/*
 * Empty EventBus message AudioPlayer posts after the play state or chapter changes.
 */
package com.galronor.kezhiphone.ui.read.audio;

public class PlayUpdateEvent {

    public PlayUpdateEvent() {
    }
}
