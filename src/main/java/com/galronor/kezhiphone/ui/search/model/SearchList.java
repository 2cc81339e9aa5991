/*
 * Wraps a list of Search records given at construction; the getter returns that same list
 * reference, not a copy.
 */
package com.galronor.kezhiphone.ui.search.model;

import com.lzy.okserver.networkbean.Search;

import java.util.ArrayList;

public class SearchList {
    private ArrayList<Search> searches;

    public SearchList(ArrayList<Search> searches) {
        this.searches = searches;
    }

    public ArrayList<Search> getSearches() {
        return searches;
    }

}
