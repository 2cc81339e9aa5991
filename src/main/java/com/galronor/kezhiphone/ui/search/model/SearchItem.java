/*
 * Mutable holder pairing a ReadItem window with a keyword and an enabled flag.
 */
package com.galronor.kezhiphone.ui.search.model;

import com.galronor.kezhiphone.ui.multiwindow.ReadItem;

public class SearchItem {
    public boolean enabled;
    public ReadItem window;
    public String keyword;
}
