/*
 * Event with no fields; posting it signals by its type alone.
 */
package com.galronor.kezhiphone.base.events;

public class ClassOnlyToastEvent {

}
