/*
 * Carries no fields; only its type tells a receiver what happened.
 */
package com.galronor.kezhiphone.ui.multiwindow.events;

public class BrightnessEvent {
}
