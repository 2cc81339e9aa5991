package com.galronor.kezhiphone.ui.user.event;

/**
 * Posted after a new phone or email was bound to the account.
 */
public class AccountModifiedEvent {
}
