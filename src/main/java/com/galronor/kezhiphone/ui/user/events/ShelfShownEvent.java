package com.galronor.kezhiphone.ui.user.events;

/**
 * Posted when the shelf tab is shown.
 */
public class ShelfShownEvent {
}
