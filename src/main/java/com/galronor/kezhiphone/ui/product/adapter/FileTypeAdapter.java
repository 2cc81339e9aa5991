/*
 * Lists the file formats a content item can be read in, one row per Content, each showing its
 * default extension with the dots removed. The last row hides its divider. Taps go to an
 * IItemClickedCallback together with the item and its bound position, read straight from the base
 * adapter's list.
 */
package com.galronor.kezhiphone.ui.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import hc.library.common.base.BaseRecyclerAdapter;
import hc.library.common.base.IItemClickedCallback;
import hc.library.common.utils.StringUtils;

import galronor.netsdk.R;
import galronor.netsdk.model.Content;

/**
 * @Desc: 资源支持阅读的格式
 */

public class FileTypeAdapter extends BaseRecyclerAdapter<Content, FileTypeAdapter.FileTypeHolder> {

    private IItemClickedCallback itemClickedCallback;

    public FileTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(FileTypeHolder holder, int position) {
        holder.position = position;
        // Reads the base list directly by index rather than through getItem.
        Content item = list.get(position);
        if (item != null) {
            // Every dot is removed and the result is trimmed: ".pdf" becomes "pdf", and ".tar.gz"
            // would become "targz".
            String dataFileExtensions = StringUtils.valueOfString(item.getDefaultFileExtension()).replace(".", "").trim();
            holder.titleView.setText(dataFileExtensions);
        }
        // Only the final row hides its divider, so the list ends without a trailing line; other
        // rows turn it back on because holders are recycled.
        if (position == list.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public FileTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427769, parent, false);
        return new FileTypeHolder(view);
    }

    @Override
    public int getItemCount() {
        // Counts the base list directly; a null list would throw here.
        return list.size();
    }

    /**
     * Stores the callback in this adapter's own field, which the holder's onClick reads.
     */
    @Override
    public void setItemClickedCallback(IItemClickedCallback itemClickedCallback) {
        this.itemClickedCallback = itemClickedCallback;
    }

    public class FileTypeHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private int position;
        private View divider;

        public FileTypeHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private TextView titleView;


        private void initView(View itemView) {
            titleView = (TextView) itemView.findViewById(R.id.title_text);
            divider = itemView.findViewById(R.id.line_divider);
            LinearLayout parentLayout = (LinearLayout) itemView.findViewById(R.id.parent_layout);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The callback fires only when the clicked view's id is parent_layout; the listener is
            // set on itemView, so this relies on the row root carrying that id.
            switch (v.getId()) {
                case R.id.parent_layout:
                    if (itemClickedCallback != null) {
                        // The position is the value stored at the last bind.
                        itemClickedCallback.onItemClicked(list.get(position), position);
                    }
                    break;
            }
        }
    }
}
