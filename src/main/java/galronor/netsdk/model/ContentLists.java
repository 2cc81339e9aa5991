/*
 * Holds one page of content items together with a record count and a string-keyed map of extra
 * data, as plain Serializable fields set and read through accessors.
 */
package galronor.netsdk.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class ContentLists implements Serializable {

    /**
     * The record count is kept as a String here, unlike the int count in ContentProvider, so
     * callers must parse it before doing arithmetic.
     */
    private String RecordCount;
    private HashMap<String, String> ExtendData;
    private ArrayList<Content> ItemList;

    public HashMap<String, String> getExtendData() {
        return ExtendData;
    }

    public ArrayList<Content> getItemList() {
        return ItemList;
    }

    public String getRecordCount() {
        return RecordCount;
    }

    public void setExtendData(HashMap<String, String> ExtendData) {
        this.ExtendData = ExtendData;
    }

    public void setItemList(ArrayList<Content> ItemList) {
        this.ItemList = ItemList;
    }

    public void setRecordCount(String RecordCount) {
        this.RecordCount = RecordCount;
    }
}
