/*
 * EventBus message whose direction is -1 at the first chapter, 1 at the last, 0 between.
 */
package com.galronor.kezhiphone.ui.read.audio;

public class ChapterOffsetEvent {
    public ChapterOffsetEvent(int direction) {
        this.direction = direction;
    }

    public int direction;
}
