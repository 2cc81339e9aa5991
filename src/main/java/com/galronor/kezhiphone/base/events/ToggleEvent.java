/*
 * Event that stores nothing, so its instances carry no data beyond their type.
 */
package com.galronor.kezhiphone.base.events;

public class ToggleEvent {

    public ToggleEvent(boolean toggled) {

    }

}
