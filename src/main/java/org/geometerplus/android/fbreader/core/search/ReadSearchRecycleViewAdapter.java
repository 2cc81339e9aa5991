/*
 * Shows a list of strings as rows numbered from 1 and forwards each row tap to a listener as its
 * zero-based position. The adapter keeps its own list, which is replaced wholesale by refreshData
 * and emptied by removeAllItems. Each call notifies RecyclerView to rebind every row.
 */
package org.geometerplus.android.fbreader.core.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import org.geometerplus.zlibrary.ui.android.R;

public class ReadSearchRecycleViewAdapter extends RecyclerView.Adapter<ReadSearchRecycleViewAdapter.MyViewHolder> {

    private Context context;
    private OnItemClickListener itemClickListener;
    /**
     * Null until the first refreshData or removeAllItems call; getItemCount treats null as zero
     * rows.
     */
    private ArrayList<String> dataList;

    public ReadSearchRecycleViewAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the caller's list do
     * not show until the next refresh. The list must not be null, because ArrayList.addAll throws
     * NullPointerException on null.
     */
    public void refreshData(ArrayList<String> list) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        dataList.addAll(list);
        notifyDataSetChanged();
    }

    public void removeAllItems() {
        if (dataList != null) {
            dataList.clear();
        }
        // Notifies even when no list was ever created, which is harmless because the count is then
        // zero.
        notifyDataSetChanged();
    }

    /**
     * Has the same effect as setOnItemClickListener, and whichever runs last wins.
     */
    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        holder.bindData(position);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_read_search_item, parent, false);
        return new MyViewHolder(view);
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView textView;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.abstract_text);
        }

        /**
         * A row reads "n、text" with n = position + 1, parsed as HTML, so "abc" at position 0 shows
         * "1、abc". A null or empty entry shows blank with no number. The click listener captures
         * the position at bind time.
         */
        public void bindData(final int position) {
            String search = dataList.get(position);
            textView.setText(TextUtils.isEmpty(search) ? "" : Html.fromHtml((position + 1) + "、" + search));
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClick(position);
                    }
                }
            });

        }
    }

    public interface OnItemClickListener {
        /**
         * Receives the zero-based row index in the adapter's current list.
         */
        void onClick(int position);
    }
}
