/*
 * Pages an in-memory list. setList stores the list, computes the total and page counts, and fills
 * pageList for the current page, and setPageNumber refills pageList. setPageSize must come before
 * setList, because the counts are computed only there.
 */
package com.galronor.kezhiphone.utils;

import java.util.ArrayList;
import java.util.List;

public class Paginator<T> {
    //当前页码
    private int pageNumber = 1;

    //每页的记录数
    private int pageSize  = 2;

    //总页数
    private int pageCount ;

    //总记录数
    private int totalCount ;

    private List<T> pageList;

    private List<T> list;

    public int getPageSize() {
        return pageSize;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<T> getPageList() {
        return pageList;
    }

    public void setList(List<T> list) {
        this.list =list;
        //设置总记录数
        this.totalCount = list.size();
        //设置总页数
        if(this.totalCount%this.pageSize==0){
            this.pageCount= this.totalCount/this.pageSize;
        }else {
            this.pageCount = this.totalCount/this.pageSize +1 ;
        }

        //设置新的list集合
        pageList = new ArrayList<T>();
        // Page 2 at size 2 over five items copies indices 2 and 3, and page 3 copies only index 4.
        // A page past the end yields an empty list. A page number below 1 starts at a negative
        // index, and list.get then throws.
        for(int i=(pageNumber-1)*pageSize;i<pageNumber*pageSize && i<totalCount;i++){
            pageList.add(list.get(i));
        }

    }

    /**
     * Page count and pageList are not recomputed until setList or setPageNumber runs.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;

    }

    public void setPageNumber(int pageNumber){
        this.pageNumber = pageNumber;
        pageList = new ArrayList<T>();
        for(int i=(pageNumber-1)*pageSize;i<pageNumber*pageSize && i<totalCount;i++){
            pageList.add(list.get(i));
        }
    }
}
