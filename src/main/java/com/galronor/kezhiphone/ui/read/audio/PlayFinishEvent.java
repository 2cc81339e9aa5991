/*
 * Empty EventBus message posted 500 ms after the last chapter finishes playing.
 */
package com.galronor.kezhiphone.ui.read.audio;

public class PlayFinishEvent {

    public PlayFinishEvent() {
    }
}
