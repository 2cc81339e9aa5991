/*
 * Empty EventBus message AudioPlayer posts after switching to another chapter.
 */
package com.galronor.kezhiphone.ui.read.audio;

public class ChapterChangedEvent {
    public ChapterChangedEvent() {

    }
}
