/*
 * Holds a path together with a list of strings as one serializable value. The list reference is
 * final, while path can be reassigned.
 */
package org.geometerplus.android.fbreader.core.search;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * ReadSearchBackDataEvent
 */

public class ReadSearchBackDataEvent implements Serializable{
    public final ArrayList<String> data;
    public  String path;
    public ReadSearchBackDataEvent(String path,ArrayList<String> data) {
        this.path=path;
        this.data = data;
    }
}
