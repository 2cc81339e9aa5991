package com.galronor.kezhiphone.ui.user.event;

/**
 * Tells readers that the user's state changed; success and changed both mark a change that
 * should reload the content.
 */
public class UserStateEvent {
    public boolean success;
    public boolean changed;
}
