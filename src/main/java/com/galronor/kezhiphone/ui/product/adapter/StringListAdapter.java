/*
 * Single-choice list of strings taken from the base adapter's list, shown with the item_sort
 * layout. The row whose text equals selectedValue is tinted title_green and the others black. The
 * last row hides its divider. A tap passes the title view and the bound position to the callback
 * stored by setItemClickedCallback. setSelectedValue only stores the value, so the highlight moves
 * on the next bind.
 */
package com.galronor.kezhiphone.ui.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hc.library.common.base.BaseRecyclerAdapter;
import hc.library.common.base.IItemClickedCallback;

import galronor.netsdk.R;

/**
 * 字符串列表Adapter，高亮选中项
 */

public class StringListAdapter extends BaseRecyclerAdapter<String, StringListAdapter.StringViewHolder> {
    private Context context;
    private IItemClickedCallback itemClickCallback;
    /**
     * Starts as an empty string because bind calls equals on it; setSelectedValue must not be
     * given null, or binding throws.
     */
    private String selectedValue = "";

    public StringListAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(StringViewHolder holder, int position) {
        // The holder keeps the bound position so its click handler can report it. It is refreshed
        // on every bind because views are recycled.
        holder.position = position;
        // Only the final row hides its divider, e.g. position 4 when there are 5 items.
        if (position == list.size() - 1) {
            holder.dividerView.setVisibility(View.GONE);
        } else {
            holder.dividerView.setVisibility(View.VISIBLE);
        }
        holder.titleView.setText(list.get(position));

        if (selectedValue.equals(list.get(position))) {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.title_green));
        } else {
            holder.titleView.setTextColor(context.getResources().getColor(R.color.black));
        }
    }

    @Override
    public StringViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort, parent,
                false);
        return new StringViewHolder(v);
    }

    public void setSelectedValue(String value) {
        selectedValue = value;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public void setItemClickedCallback(IItemClickedCallback itemClickedCallback) {
        // Clicks read this field, so a callback set here is used on the next tap.
        this.itemClickCallback = itemClickedCallback;
    }

    public class StringViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private int position;
        private TextView titleView;
        private View dividerView;

        public StringViewHolder(View convertView) {
            super(convertView);
            initView(convertView);
        }

        private void initView(View view) {
            titleView = view.findViewById(R.id.title_text);
            dividerView = view.findViewById(R.id.divider_view);
            RelativeLayout layout = view.findViewById(R.id.parent_layout);
            // The click listener goes on the inflated row's root view.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Fires only when the clicked view's id is parent_layout, so the row's root must carry
            // that id; otherwise taps are ignored.
            if (v.getId() == R.id.parent_layout && itemClickCallback != null) {
                itemClickCallback.onItemClicked(titleView, position);
            }
        }
    }
}
