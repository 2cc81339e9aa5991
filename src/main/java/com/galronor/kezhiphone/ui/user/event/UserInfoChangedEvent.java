package com.galronor.kezhiphone.ui.user.event;

/**
 * Posted when the info page redraws; the user page redraws from GlobalState on it.
 */
public class UserInfoChangedEvent {
}
