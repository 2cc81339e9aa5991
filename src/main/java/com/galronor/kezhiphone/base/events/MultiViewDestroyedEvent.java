package com.galronor.kezhiphone.base.events;

/**
 * Empty marker class; the event type alone carries the signal.
 */
public class MultiViewDestroyedEvent {
}
