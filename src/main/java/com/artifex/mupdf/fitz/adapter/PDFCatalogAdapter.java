/*
 * RecyclerView adapter that shows a list of strings, one per row, each in the title TextView of
 * pdf_catalog_item_layout. update replaces the contents in place and redraws every row.
 */
package com.artifex.mupdf.fitz.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.artifex.mupdf.fitz.R;

import java.util.ArrayList;
import java.util.List;

public class PDFCatalogAdapter extends RecyclerView.Adapter<PDFCatalogAdapter.MyViewHolder> {
    private Context mContext;
    private List<String> catalogs;

    public PDFCatalogAdapter(Context context) {
        this.mContext = context;
        catalogs = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return catalogs.size();
    }

    /**
     * Copies the given strings into the adapter's own list, so later changes to the caller's list
     * are not seen. A null argument makes addAll throw.
     */
    public void update(List<String> mCatalogs) {
        if (catalogs == null) {
            return;
        }
        catalogs.clear();
        catalogs.addAll(mCatalogs);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.title.setText(catalogs.get(position));
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.pdf_catalog_item_layout, viewGroup, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Looks up title once per holder, so binding only has to set the text.
         */
        private void initView(View view) {
            title = (TextView) view.findViewById(R.id.title);
        }
    }
}
