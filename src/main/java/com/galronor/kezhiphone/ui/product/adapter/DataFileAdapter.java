/*
 * Lists a content item's courseware files, one row per DataFile, each showing its file name after
 * the fixed "【课件】-" label. Items come from the base adapter's getItem, and the rows have no click
 * handling of their own.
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

import galronor.netsdk.model.DataFile;

/**
 * 内容的课件列表
 */

public class DataFileAdapter extends BaseRecyclerAdapter<DataFile, DataFileAdapter.DataFileHolder> {


    public DataFileAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(DataFileHolder holder, int position) {
        // Kept on the holder for callers; the holder does not read it itself.
        holder.position = position;
        DataFile item = getItem(position);
        // A null item leaves the recycled row's text as it was.
        if (item == null) {
            return;
        }
        // String concatenation turns a null file name into "null" after the label.
        holder.titleView.setText("【课件】-" + item.getFileName());
    }

    @Override
    public DataFileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(2131427492, parent, false);
        return new DataFileHolder(listItem);
    }

    public class DataFileHolder extends RecyclerView.ViewHolder {

        public int position;
        public TextView titleView;//课件名称

        public DataFileHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.title);

        }
    }
}
