/*
 * Bundles a path, a keyword and a clearFindResults flag into one serializable object. Its public
 * fields can still be changed after construction.
 */
package org.geometerplus.android.fbreader.core.search;

import java.io.Serializable;

/**
 * ReadSearchEvent
 */

public class ReadSearchEvent implements Serializable{
    public String path;
    public String keyWord;
    public boolean clearFindResults;

    public ReadSearchEvent(String path, String keyWord, boolean clearFindResults) {
        this.path = path;
        this.keyWord = keyWord;
        this.clearFindResults = clearFindResults;
    }
}
