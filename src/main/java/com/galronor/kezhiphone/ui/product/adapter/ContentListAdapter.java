/*
 * Lists content items as rows showing the title, an optional publish date and a resized cover, and
 * opens the detail screen for a tapped row. The constructor used decides the click path: with a
 * book id, the detail screen is launched with that book as its origin; without one, it is launched
 * by content id only. Whether the publish time shows is fixed for each holder when it is created.
 * A click finds its item through the position stored at the last bind and casts the adapter's
 * context to an Activity.
 */
package com.galronor.kezhiphone.ui.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.ui.product.ContentDetailActivity;
import com.galronor.kezhiphone.utils.ImageUtils2;

import hc.library.common.base.BaseRecyclerAdapter;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;

import galronor.netsdk.R;
import galronor.netsdk.model.Content;

public class ContentListAdapter extends BaseRecyclerAdapter<Content, ContentListAdapter.ContentHolder> {

    /**
     * detailByIdOnly is set only by the two-argument constructor, and bookId only by the
     * three-argument one.
     */
    private boolean showPublishTime, detailByIdOnly;
    private long bookId;

    /**
     * Clicks from this adapter launch the detail screen with bookId passed as the origin.
     */
    public ContentListAdapter(Context context, boolean showPublishTime, long bookId) {
        super(context);
        this.showPublishTime = showPublishTime;
        this.bookId = bookId;
    }

    /**
     * Clicks from this adapter launch the detail screen by content id alone.
     */
    public ContentListAdapter(Context context, boolean showPublishTime) {
        super(context);
        this.showPublishTime = showPublishTime;
        this.detailByIdOnly = true;
    }

    @Override
    public void onBindViewHolder(ContentHolder holder, int position) {
        // Stored so the holder's click handler can look the item up again.
        holder.position = position;
        Content item = getItem(position);
        // A null item leaves the recycled row showing whatever it held before.
        if (item == null) {
            return;
        }

        holder.titleView.setText(StringUtils.valueOfString(item.getTitle()));
        // The date goes through changeDataFormat; an empty result clears the label so a recycled
        // row shows no stale date.
        if (StringUtils.isEmpty(StringUtils.changeDataFormat(item.getIssueDate()))) {
            holder.publishTimeView.setText("");
        } else {
            holder.publishTimeView.setText("出版时间：" + StringUtils.changeDataFormat(item.getIssueDate()));
        }
        if (context != null) {
            if (holder.coverView != null) {
                // The cover is requested at 100 dp converted to pixels, and that width goes into
                // both the resize URL and its prefix so the requested image matches the shown
                // size.
                int coverWidth = PxDpUtils.dipToPx(context, 100.0F);
                String coverUrl = item.getCoverUrl();
                ImageUtils2.loadImage(context, ImageUtils2.buildResizeUrl(coverUrl, "" + coverWidth, ImageUtils2.quality, ImageUtils2.mode, ImageUtils2.resizePrefix + coverWidth),
                        R.mipmap.ic_default, holder.coverView, null, null, null, null);
            }

        }

    }


    @Override
    public ContentHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(parent.getContext()).inflate(com.artifex.mupdf.fitz.R.layout.fragment_recommand_book_list_item, parent, false);
        return new ContentHolder(listItem);
    }

    public class ContentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public int position;
        public TextView titleView; // 书籍标题
        public ImageView coverView; // 图书封面
        public TextView publishTimeView; // 出版时间

        public ContentHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(com.artifex.mupdf.fitz.R.id.bookText);
            coverView = (ImageView) itemView.findViewById(com.artifex.mupdf.fitz.R.id.bookIcon);
            publishTimeView = (TextView) itemView.findViewById(com.artifex.mupdf.fitz.R.id.publishTime);
            // Visibility is set once per holder because showPublishTime cannot change after
            // construction.
            if (showPublishTime) {
                publishTimeView.setVisibility(View.VISIBLE);
            } else {
                publishTimeView.setVisibility(View.GONE);
            }
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Uses the position stored at bind; a tap with no item there is ignored.
            if (getItem(position) == null) {
                return;
            }
            if (detailByIdOnly) {
                ContentDetailActivity.launch(((Activity) context), getItem(position).getId());
            } else {
                ContentDetailActivity.launchWithFrom(((Activity) context), getItem(position).getId(), bookId);
            }
        }
    }
}
