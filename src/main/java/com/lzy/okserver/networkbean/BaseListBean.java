/*
 * Generic page wrapper holding the total record count, the page count and the items of one page.
 * Callers parse into it with a full TypeToken such as BaseListBean<BookMark>, which gives ItemList
 * its element type.
 */
package com.lzy.okserver.networkbean;

import java.io.Serializable;
import java.util.ArrayList;

public class BaseListBean<T> implements Serializable {

    private int RecordCount;
    private int TotalPage;
    private ArrayList<T> ItemList;

    public ArrayList<T> getItemList() {
        return ItemList;
    }

    public int getRecordCount() {
        return RecordCount;
    }

    public int getTotalPage() {
        return TotalPage;
    }

    public void setItemList(ArrayList<T> itemList) {
        ItemList = itemList;
    }

    public void setRecordCount(int recordCount) {
        this.RecordCount = recordCount;
    }

    public void setTotalPage(int totalPage) {
        this.TotalPage = totalPage;
    }

}
