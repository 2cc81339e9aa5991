package com.galronor.kezhiphone.ui.user.model;

/**
 * Closes the settings page when posted.
 */
public class FinishSettingEvent {
}
