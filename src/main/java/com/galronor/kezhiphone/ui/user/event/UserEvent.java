package com.galronor.kezhiphone.ui.user.event;

/**
 * Empty marker event; the type alone carries the signal.
 */
public class UserEvent {
}
