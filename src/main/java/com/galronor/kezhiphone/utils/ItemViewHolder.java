/*
 * Contract for a list item view: create it, bind it to an item and position, reset it, and handle
 * clicks.
 */
package com.galronor.kezhiphone.utils;

import android.view.View;
import android.view.ViewGroup;

public interface ItemViewHolder<T> {
    void bind(T item, int position);
    void reset();
    void onClick();
    View createView(ViewGroup parent);
}
