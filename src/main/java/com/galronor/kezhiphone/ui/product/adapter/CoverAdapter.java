/*
 * Shows content covers with their titles in a RecyclerView and reports the id of a tapped item
 * through ItemClickListener. The adapter reads the contents list directly: getItemCount reports
 * zero while the list is null, and each bind loads a cover resized to 97 dp through ImageUtils2.
 * Each bind wires a click handler that captures that row's content; clickListener is read at tap
 * time, not at bind time.
 */
package com.galronor.kezhiphone.ui.product.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galronor.kezhiphone.utils.ImageUtils2;

import hc.library.common.utils.PxDpUtils;

import java.util.ArrayList;

import galronor.netsdk.R;
import galronor.netsdk.model.Content;

public class CoverAdapter extends RecyclerView.Adapter<CoverAdapter.CoverHolder> {

    private Context context;
    private ArrayList<Content> contents;
    private ItemClickListener clickListener;

    public CoverAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull CoverHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public CoverHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131427689, parent, false);
        return new CoverHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn until contents is set.
        return contents == null ? 0 : contents.size();
    }

    class CoverHolder extends RecyclerView.ViewHolder {
        private ConstraintLayout container;
        private ImageView coverView;
        private TextView titleView;

        public CoverHolder(@NonNull View itemView) {
            super(itemView);
            // The inflated root is itself the ConstraintLayout, and it receives the taps.
            container = (ConstraintLayout) itemView;
            coverView = itemView.findViewById(R.id.cover);
            titleView = itemView.findViewById(R.id.title);
        }

        private void bind(int position) {
            final Content content = contents.get(position);
            // A null entry leaves the recycled title and image in place but still gets a click
            // handler, which then does nothing.
            if (content != null) {
                titleView.setText(content.getTitle());

                // 97 dp is converted to pixels and used both as the requested width and in the
                // resize prefix, so the URL matches the on-screen size.
                int dpWidth = PxDpUtils.dp2px(context, 97.0F);
                String size = "" + dpWidth;
                String src = content.getCoverUrl();
                String srcUrl = ImageUtils2.buildResizeUrl(src, size, ImageUtils2.quality, ImageUtils2.mode, ImageUtils2.resizePrefix + dpWidth);
                ImageUtils2.loadImage(context, srcUrl, R.mipmap.ic_default, coverView, null, null, null, null);
            }
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the content captured at bind; does nothing without content or clickListener.
                    if (clickListener != null && content != null) {
                        clickListener.onClick(content.getId());
                    }
                }
            });
        }
    }

    /**
     * Receives the id of the tapped content.
     */
    public interface ItemClickListener {
        void onClick(long id);
    }
}
