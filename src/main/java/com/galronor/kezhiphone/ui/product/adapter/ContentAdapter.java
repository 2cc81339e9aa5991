/*
 * Shows a list of Content items as rows of the item_video_book layout. Each row has a resized
 * cover image, a title, a duration and a lesson period read from the content's extend-data map. A
 * tap reports the content's id to an ItemClickListener. onCreateViewHolder inflates a row and
 * looks up its views once. onBindViewHolder passes the position to the holder, which reads the
 * adapter's shared list and listener fields at bind time.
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

import hc.library.common.utils.DateUtils;
import hc.library.common.utils.PxDpUtils;
import hc.library.common.utils.StringUtils;

import java.util.ArrayList;

import galronor.netsdk.R;
import galronor.netsdk.model.Content;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ContentViewHolder> {
    private Context context;
    /**
     * Backing rows: a null list counts as zero rows in getItemCount, and bind indexes into it by
     * adapter position.
     */
    private ArrayList<Content> contents;

    /**
     * Optional; while it is null, row taps do nothing.
     */
    private ItemClickListener itemClickListener;

    public ContentAdapter( Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ContentAdapter.ContentViewHolder viewHolder, int i) {
        viewHolder.bind(i);
    }

    @NonNull
    @Override
    public ContentAdapter.ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent is passed so the layout's root params apply, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View item = LayoutInflater.from(context).inflate(R.layout.item_video_book, parent, false);
        ContentViewHolder holder = new ContentViewHolder(item);
        return holder;
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        private ImageView coverView;
        private TextView titleView;
        private TextView durationView;
        private TextView periodView;
        private ConstraintLayout rootView;

        public ContentViewHolder(View item) {
            super(item);
            // The inflated root must itself be a ConstraintLayout; it becomes the click target for
            // the whole row.
            this.rootView = (ConstraintLayout) item;
            this.coverView = (ImageView) item.findViewById(R.id.imgThum);
            this.titleView = (TextView) item.findViewById(R.id.tvVideoBookName);
            this.periodView = (TextView) item.findViewById(R.id.tvClassTime);
            this.durationView = (TextView) item.findViewById(R.id.tvTime);

        }

        private void bind(int pos) {
            // Null entries are skipped; every view below is set only for a non-null entry.
            final Content content = contents.get(pos);
            if (content != null) {
                titleView.setText(content.getTitle());

                // duration
                if (!StringUtils.isEmpty(StringUtils.valueOfString(content.getExtendData().get("TotalSeconds")))) {
                    int seconds = Integer.parseInt(content.getExtendData().get("TotalSeconds"));
                    durationView.setText("时长:" + DateUtils.secToString(seconds));
                } else {
                    durationView.setText("");
                }
                // 课时
                if (!StringUtils.isEmpty(StringUtils.valueOfString(content.getExtendData().get("LessonPeriod")))) {
                    periodView.setText("课时:" + content.getExtendData().get("LessonPeriod"));
                } else {
                    periodView.setText("");
                }
                // 167dp converted to pixels for this screen, e.g. 501px at density 3.0.
                // buildResizeUrl gets it both as the width string and appended to the resize
                // prefix.
                int coverWidth = PxDpUtils.dp2px(context,167);
                String thumbUrl = ImageUtils2.buildResizeUrl(content.getCoverUrl(), coverWidth+"", ImageUtils2.quality, ImageUtils2.mode, ImageUtils2.resizePrefix + coverWidth);
                // ic_default is the placeholder image; the four trailing arguments are left null.
                ImageUtils2.loadImage(context, thumbUrl, R.mipmap.ic_default, coverView, null, null, null, null);


                // A new listener is set on every bind, so a tap reports the id of the content now
                // bound to this recycled view. itemClickListener is read at click time, so a
                // listener assigned later still takes effect.
                rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (itemClickListener != null) {
                            itemClickListener.onClick(content.getId());
                        }
                    }
                });
            }
        }
    }

    public interface ItemClickListener {
        void onClick(long itemId);
    }
}
