/*
 * Holds the MessageManager event names for the search screen, and each name doubles as the Bundle
 * key for that event's payload, so a sender and its receiver must use the same field for both.
 */
package org.geometerplus.android.fbreader.core.search;

public class SearchInnerEvent {

    public static String SearchEvent = "searchEvent";
    public static String CloseSearch = "CloseSearch";
    public static String SearchBackDataEvent = "searchBackDataEvent";
    public static String SearchResultItemClick = "searchResultItemClick";
    public static String ShowSearchHistory = "showSearchHistory";
    public static String GetSearchHistory = "getSearchHistory";

}
