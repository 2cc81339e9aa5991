package com.galronor.kezhiphone.ui.user.event;

/**
 * Posted after the password was changed.
 */
public class PasswordChangedEvent {
}
