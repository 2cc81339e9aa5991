/*
 * Base for list item view holders. createView inflates the layout from getLayoutId into the
 * parent's context without attaching it, and keeps the root so that findView can look up child
 * views; findView only works after createView has run, and bind and onClick do nothing unless a
 * subclass overrides them.
 */
package com.galronor.kezhiphone.utils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseItemViewHolder<T> implements ItemViewHolder<T> {
    private View itemView;

    @Override
    public View createView(ViewGroup parent) {
        itemView = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
        parent.getContext();
        return itemView;
    }

    protected abstract int getLayoutId();

    protected <V extends View> V findView(int id) {
        return itemView.findViewById(id);
    }

    @Override
    public void bind(T data, int position) {
    }

    @Override
    public void onClick() {
    }
}
