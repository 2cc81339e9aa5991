/*
 * Value type whose constructor takes a parent ReadItem and a list of suggestion strings.
 */
package com.galronor.kezhiphone.ui.search.model;

import com.galronor.kezhiphone.ui.multiwindow.ReadItem;

import java.util.ArrayList;

public class SearchSuggestions {

    public SearchSuggestions(ReadItem superItem, ArrayList<String> suggestions) {
    }
}
