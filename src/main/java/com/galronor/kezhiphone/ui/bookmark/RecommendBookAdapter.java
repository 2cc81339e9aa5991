/*
 * Binds KeZhiContent book entries, held by BaseRecyclerAdapter, into rows with a title, an
 * optional publish time and a cover image. It reports the id of a tapped book to an
 * OnBookClickListener. The showPublishTime flag given to the constructor decides, when each holder
 * is created, whether the time line is visible. Covers are requested at a size of 100dp in pixels
 * through ImageUtils2, and rows without a cover URL show the default image.
 */
package com.galronor.kezhiphone.ui.bookmark;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.artifex.mupdf.fitz.bean.KeZhiContent;
import hc.library.common.utils.StringUtils;
import com.galronor.kezhiphone.utils.ImageUtils2;

import hc.library.common.base.BaseRecyclerAdapter;
import hc.library.common.utils.PxDpUtils;

import galronor.netsdk.R;

public class RecommendBookAdapter extends BaseRecyclerAdapter<KeZhiContent, RecommendBookAdapter.RecommendBookViewHolder> {
    private boolean showPublishTime;
    private OnBookClickListener listener;


    public RecommendBookAdapter(Context context, boolean showPublishTime, long categoryId) {
        super(context);
        this.showPublishTime = showPublishTime;
    }

    @Override
    public void onBindViewHolder(RecommendBookViewHolder holder, int pos) {
        // Position is stored before the null check, so a click on a row whose item is null still
        // looks up the right slot and then does nothing.
        holder.position = pos;
        KeZhiContent item = getItem(pos);
        if (item == null)
            return;

        holder.titleView.setText(StringUtils.valueOfString(item.getTitle()));
        // An empty formatted date sets the text to empty instead of leaving it untouched, so a
        // recycled row never keeps a previous book's time.
        if (StringUtils.isEmpty(StringUtils.changeDataFormat(item.getIssueDate()))) {
            holder.timeView.setText("");
        } else {
            holder.timeView.setText("出版时间：" + StringUtils.changeDataFormat(item.getIssueDate()));
        }

        if (item.getCoverUrl() != null) {
            // 100dp is converted to pixels, for example 300 at a density of 3. That value is used
            // as a string for the resize width and is appended to the resize prefix.
            int pixTwoDp = PxDpUtils.dipToPx(context, 100);
            String pixTwo = "" + pixTwoDp;
            String coverUrl = ImageUtils2.buildResizeUrl(item.getCoverUrl(), pixTwo, ImageUtils2.quality, ImageUtils2.mode, ImageUtils2.resizePrefix + pixTwoDp);
            ImageUtils2.loadImage(context, coverUrl, R.mipmap.ic_default, holder.coverView, null, null, null, null);
        } else {
            // Any pending Glide load on this view is cleared first, so an earlier request for a
            // recycled row cannot replace the default image afterwards.
            com.bumptech.glide.Glide.with(holder.coverView.getContext()).clear(holder.coverView);
            holder.coverView.setImageResource(R.mipmap.ic_default);
        }
    }

    @Override
    public RecommendBookViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendBookViewHolder(LayoutInflater.from(parent.getContext()).inflate(com.artifex.mupdf.fitz.R.layout.fragment_recommand_book_list_item, parent, false));
    }


    public class RecommendBookViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView titleView;
        public TextView timeView;
        public ImageView coverView;
        public int position;

        public RecommendBookViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(com.artifex.mupdf.fitz.R.id.bookText);
            coverView = itemView.findViewById(com.artifex.mupdf.fitz.R.id.bookIcon);
            timeView = itemView.findViewById(com.artifex.mupdf.fitz.R.id.publishTime);

            // Visibility is decided once per holder from the adapter flag, not again on each bind.
            if (showPublishTime)
                timeView.setVisibility(View.VISIBLE);
            else
                timeView.setVisibility(View.GONE);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the position saved at bind time, not the holder's adapter position, to find the
            // tapped book.
            KeZhiContent rank = getItem(position);
            if (rank == null) {
                return;
            }
            if (listener != null)
                listener.onBookClick(getItem(position).getId());

        }
    }


    public void setListener(OnBookClickListener listener) {
        this.listener = listener;
    }

    public interface OnBookClickListener {
        void onBookClick(long bookId);
    }

}
