/*
 * Mutable pair of a ReadItem window and an int index, both public fields.
 */
package com.galronor.kezhiphone.ui.search.model;

import com.galronor.kezhiphone.ui.multiwindow.ReadItem;

public class SearchPosition {
    public ReadItem window;
    public int index;
}
