/*
 * Empty event class with only a no-argument constructor and no fields.
 */
package com.galronor.kezhiphone.ui.read.audio;

public class PlayNoticeEvent {

    public PlayNoticeEvent() {
    }
}
