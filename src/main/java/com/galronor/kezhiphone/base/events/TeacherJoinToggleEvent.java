/*
 * Event that stores nothing, so its instances carry no data beyond their type.
 */
package com.galronor.kezhiphone.base.events;

public class TeacherJoinToggleEvent {

    public TeacherJoinToggleEvent(boolean toggled) {

    }
}
