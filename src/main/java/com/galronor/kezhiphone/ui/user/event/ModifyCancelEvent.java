package com.galronor.kezhiphone.ui.user.event;

/**
 * Posted when the user leaves the modify screen with back; the update page closes on it.
 */
public class ModifyCancelEvent {
}
