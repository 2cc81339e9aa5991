package com.galronor.kezhiphone.ui.user.event;

/**
 * Posted after the user's info was saved; the info page redraws from GlobalState on it.
 */
public class UserInfoUpdatedEvent {
}
