/*
 * Callback type that BaseRecyclerAdapter stores for long clicks; it receives the item and its
 * position.
 */
package com.artifex.mupdf.fitz.adapter;

public interface IItemLongClickCallback<T> {
    void onItemClicked(T item, int position);
}
