/*
 * EventBus message carrying the chapter AudioPlayer is playing, has finished or is leaving.
 */
package com.galronor.kezhiphone.ui.read.audio;

import galronor.netsdk.model.TableOfContent;

public class ChapterEvent {
    public TableOfContent chapter;

    public ChapterEvent(TableOfContent chapter) {
        this.chapter = chapter;
    }
}
