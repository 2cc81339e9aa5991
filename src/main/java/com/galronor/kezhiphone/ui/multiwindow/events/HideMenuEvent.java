package com.galronor.kezhiphone.ui.multiwindow.events;

/**
 * Asks the reader to hide its menus.
 */
public class HideMenuEvent {
}
