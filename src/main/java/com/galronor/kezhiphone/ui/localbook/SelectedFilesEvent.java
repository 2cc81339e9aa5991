/*
 * Carries a names string, posted after books are added to the shelf.
 */
package com.galronor.kezhiphone.ui.localbook;

public class SelectedFilesEvent {

    String names;

    public SelectedFilesEvent(String s) {
        names = s;
    }
}
