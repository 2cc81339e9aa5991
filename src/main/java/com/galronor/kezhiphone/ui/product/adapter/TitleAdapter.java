/*
 * Lists table-of-content titles as plain text rows taken from the base adapter's items, with no
 * click handling. StringUtils.valueOfString turns each title into display text, and a null item
 * leaves the recycled row as it was.
 */
package com.galronor.kezhiphone.ui.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okserver.R;

import hc.library.common.base.BaseRecyclerAdapter;
import hc.library.common.utils.StringUtils;

import galronor.netsdk.model.TableOfContent;

/**
 * 产品目录适配器
 */

public class TitleAdapter extends BaseRecyclerAdapter<TableOfContent, TitleAdapter.TitleHolder> {

    public TitleAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(TitleHolder holder, int position) {
        // Kept on the holder for callers; the holder does not read it itself.
        holder.position = position;
        TableOfContent item = getItem(position);
        if (item == null) {
            return;
        }

        // Passing the title through valueOfString gives the TextView display text even when the
        // title is missing.
        holder.titleView.setText(StringUtils.valueOfString(item.getTitle()));
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row unattached, since RecyclerView adds it to the parent itself.
        View listItem = LayoutInflater.from(parent.getContext()).inflate(2131427365, parent, false);
        return new TitleHolder(listItem);
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        public int position;
        public TextView titleView;

        public TitleHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);
        }
    }
}
