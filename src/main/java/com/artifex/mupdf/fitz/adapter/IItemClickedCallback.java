package com.artifex.mupdf.fitz.adapter;

/**
 *点击回调
 *item 对应item
 */
public interface IItemClickedCallback<T> {
    /**
     * Receives the clicked item and its position.
     */
    void onItemClicked(T item, int position);
}
